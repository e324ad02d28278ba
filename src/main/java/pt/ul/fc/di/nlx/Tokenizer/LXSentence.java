/*
 * Turns one sentence's annotated tokenizer output into a list of tokens positioned in the raw
 * sentence text. The constructor runs the whole pipeline in order: strip paragraph and sentence
 * tags and split on whitespace, merge tokens marked as contracting, then locate each merged token
 * in the input. Positions come last because each search starts at the end of the previous merged
 * token.
 */
package pt.ul.fc.di.nlx.Tokenizer;

import java.util.LinkedList;
import java.util.List;

public class LXSentence {

	private List<LXToken> tokens;
	private String inputText;
	private String procText;

	public LXSentence(String inputText, String procText) {
		this.inputText = inputText;
		this.procText = procText;
		this.tokens = new LinkedList<LXToken>();
		processaTokenizer();
	}

	public List<LXToken> getTokens() {
		return tokens;
	}

	/**
	 * Constroi a lista de tokens para a frase.
	 */
	private void processaTokenizer() {
		procText = procText.replace("<p>", "");
		procText = procText.replace("<s>", "");
		procText = procText.replace("</s>", "");
		procText = procText.replace("</p>", "");
		procText = procText.trim();
		for (String annotatedToken : procText.split("\\s+")) {
			tokens.add(new LXToken(annotatedToken));
		}

		contractTokens();
		setCharacterPositions();
	}

	/**
	 * Contrai palavras indicadas.
	 */
	private void contractTokens() {
		List<LXToken> newTokens = new LinkedList<LXToken>();
		for (int i = 0; i < tokens.size(); i++) {
			LXToken currentToken = tokens.get(i);
			LXToken newToken = null;
			// A token ending in "_" merges with the next one, e.g. "de_" and "o" become "do"
			// through the contraction table; i++ skips the consumed token.
			if (i < (tokens.size() - 1) && currentToken.contractsWithNext()) {
				LXToken nextToken = tokens.get(i + 1);
				newToken = new LXToken(currentToken, nextToken);
				i++;
			}
			// Keeps absorbing following tokens while the hyphen, "#" or clitic markers say they
			// join, wrapping the merged token each time; currentToken advances so the next pair is
			// tested.
			while (i < (tokens.size() - 1) && currentToken.contractsWithNextClitic(tokens.get(i + 1))) {
				LXToken nextToken = tokens.get(i + 1);
				if (newToken == null) {
					newToken = new LXToken(currentToken, nextToken);
				} else {
					newToken = new LXToken(newToken, nextToken);
				}
				i++;
				currentToken = tokens.get(i);
			}

			if (newToken != null) {
				newTokens.add(newToken);
			} else {
				newTokens.add(tokens.get(i));
			}

		}
		tokens = newTokens;
	}

	/**
	 * Define as posicoes de cada token no texto de entrada.
	 */
	private void setCharacterPositions() {
		if (tokens.size() > 0) {
			// Compares in lower case because contraction can change capitalization.
			String txt = inputText.toLowerCase();
			int index = 0;
			for (int i = 0; i < tokens.size(); i++) {
				// Searching from the previous token's end maps a repeated word to its next
				// occurrence.
				int beginIndex = txt.indexOf(tokens.get(i).getBasicSurfaceForm().toLowerCase(), index);
				if (beginIndex == -1)
					beginIndex = txt.indexOf(tokens.get(i).getBasicSurfaceForm().toLowerCase().charAt(0), index);

				if (beginIndex != -1 && Character.isUpperCase(inputText.charAt(beginIndex)))
					tokens.get(i).setFirstLetterUpperCase();

				tokens.get(i).setBeginIndex(beginIndex);

				// If beginIndex stayed -1, the next search starts at the surface length minus one.
				index = tokens.get(i).getEndIndex();
			}
		}

	}

}
