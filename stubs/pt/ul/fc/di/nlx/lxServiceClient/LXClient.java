/*
 * Stand-in for the LX-SERVICE client and for the service itself, the NLX
 * group's web service that runs LX-Tokenizer, which cannot be had here. It
 * tokenizes the text locally and answers with LX-Tokenizer's annotated text.
 */
package pt.ul.fc.di.nlx.lxServiceClient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pt.ul.fc.di.nlx.lxServiceClient.exceptions.LXException;

public class LXClient {

	/**
	 * A word, with its hyphenated parts, or a single punctuation mark.
	 */
	private static final Pattern TOKEN = Pattern.compile("[\\p{L}\\p{N}]+(-[\\p{L}\\p{N}]+)*|\\S");

	private static final List<String> CLITICS = Arrays.asList(("o a os as lo la los las no na nos nas me te se "
			+ "lhe lhes vos mo ma mos mas to ta tos tas lho lha lhos lhas").split(" "));

	/**
	 * Endings of the future and conditional that follow a clitic in mesoclisis.
	 */
	private static final List<String> ENDINGS = Arrays
			.asList("ei \u00e1s \u00e1 emos eis \u00e3o ia ias \u00edamos \u00edeis iam".split(" "));

	/**
	 * Contracted words (ex: 'do') and their two parts (ex: 'de', 'o').
	 */
	private static final Map<String, String[]> CONTRACTIONS = new HashMap<String, String[]>();

	static {
		for (String word : ("o a os as um uma uns umas este esta estes estas isto esse essa esses essas isso "
				+ "aquele aquela aqueles aquelas aquilo ele ela eles elas").split(" ")) {
			CONTRACTIONS.put("d" + word, new String[] { "de", word });
			CONTRACTIONS.put("n" + word, new String[] { "em", word });
		}
		for (String word : "o a os as aquele aquela aqueles aquelas aquilo".split(" "))
			CONTRACTIONS.put(word.startsWith("a") ? "\u00e0" + word.substring(1) : "a" + word,
					new String[] { "a", word });
		for (String word : "o a os as".split(" "))
			CONTRACTIONS.put("pel" + word, new String[] { "por", word });
	}

	/**
	 * @param clientName
	 *            The name under which the client calls LX-SERVICE.
	 */
	public LXClient(String clientName) {
	}

	/**
	 * Tokenizes the paragraphs of {@code text}, separated by blank lines.
	 */
	public String tokenizes(String text) throws LXException {
		if (text == null || text.trim().isEmpty())
			throw new LXException("There is no text to tokenize.");
		StringBuilder result = new StringBuilder();
		for (String paragraph : text.trim().split("\\n\\s*\\n")) {
			result.append("<p><s>");
			Matcher m = TOKEN.matcher(paragraph);
			for (int n = 0; m.find(); n++) {
				result.append(n > 0 ? " " : "");
				if (Character.isLetterOrDigit(m.group().charAt(0))) {
					result.append(annotateWord(m.group()));
				} else {
					boolean before = m.start() > 0 && Character.isWhitespace(paragraph.charAt(m.start() - 1));
					boolean after = m.end() < paragraph.length() && Character.isWhitespace(paragraph.charAt(m.end()));
					result.append(before ? "\\*" : "").append(m.group()).append(after ? "*/" : "");
				}
			}
			result.append("</s></p>");
		}
		return result.toString();
	}

	/**
	 * Expands a contraction and detaches clitics from a word.
	 */
	private static String annotateWord(String word) {
		String[] parts = word.toLowerCase().split("-");
		String[] original = word.split("-");
		if (parts.length == 1) {
			String[] expansion = CONTRACTIONS.get(parts[0]);
			if (expansion == null)
				return word;
			String first = expansion[0];
			if (Character.isUpperCase(word.charAt(0)))
				first = Character.toUpperCase(first.charAt(0)) + first.substring(1);
			return first + "_ " + expansion[1];
		}
		if (parts.length == 3 && CLITICS.contains(parts[1]) && ENDINGS.contains(parts[2]))
			return original[0] + sharp(parts[1]) + "-CL-" + original[2] + " -" + original[1];
		String clitics = "";
		for (int i = 1; i < parts.length; i++) {
			if (!CLITICS.contains(parts[i]))
				return word;
			clitics += " -" + original[i];
		}
		return original[0] + sharp(parts[1]) + clitics;
	}

	/**
	 * Marks the verb form before the clitics lo, la, los and las.
	 */
	private static String sharp(String clitic) {
		return clitic.matches("l[oa]s?") ? "#" : "";
	}
}
