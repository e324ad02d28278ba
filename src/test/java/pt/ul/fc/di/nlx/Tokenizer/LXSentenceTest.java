/*
 * Checks how an LXSentence, given the input text and its annotated tokenization, rebuilds the
 * input's surface words with their begin and end offsets. Each test passes a hand-written
 * annotated string through rebuild and compares the described tokens with the expected ones.
 */
package pt.ul.fc.di.nlx.Tokenizer;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class LXSentenceTest {

	/**
	 * Lists the tokens as surface[begin,end], separated by spaces.
	 */
	static String describe(List<LXToken> tokens) {
		String result = "";
		for (LXToken token : tokens)
			result += " " + token.getBasicSurfaceForm() + "[" + token.getBeginIndex() + "," + token.getEndIndex() + "]";
		// Trimming drops the space added before the first token, so an empty list gives an empty
		// string.
		return result.trim();
	}

	/**
	 * Only the paragraph and sentence opening marks and the sentence closing mark are added around
	 * the annotated text.
	 */
	private static String rebuild(String input, String annotated) {
		return describe(new LXSentence(input, "<p><s>" + annotated + "</s>").getTokens());
	}

	@Test
	public void rebuildsTheWordsOfASentence() {
		assertEquals("O[0,1] gato[2,6] dorme[7,12] no[13,15] sof\u00e1[16,20] .[20,21]",
				rebuild("O gato dorme no sof\u00e1.", "O gato dorme em_ o sof\u00e1 ."));
	}

	@Test
	public void contractsWordsKeepingTheirCapital() {
		assertEquals("Ao[0,2] fim[3,6] do[7,9] dia[10,13]", rebuild("Ao fim do dia", "A_ o fim de_ o dia"));
	}

	@Test
	public void joinsCliticsToTheirVerb() {
		// Each "#", "-CL-" slot and detached "-clitic" must fold back into one token spanning the
		// whole hyphenated input word.
		assertEquals("viu-o[0,5] afirmar-se-ia[6,19] v\u00ea-las[20,26] f\u00e1-lo-ia[27,35]",
				rebuild("viu-o afirmar-se-ia v\u00ea-las f\u00e1-lo-ia", "viu -o afirmar-CL-ia -se v\u00ea# -las f\u00e1#-CL-ia -lo"));
	}

	@Test
	public void dropsWhitespaceMarksFromPunctuation() {
		// In "um, dois . 6", the marked period sits at offset 9, between the spaces at 8 and 10.
		assertEquals("um[0,2] ,[2,3] dois[4,8] .[9,10] 6[11,12]", rebuild("um, dois . 6", "um ,*/ dois \\*.*/ 6"));
	}

	@Test
	public void upperCasesFirstLetterWhereTheInputHasACapital() {
		assertEquals("Do[0,2] mar[3,6]", rebuild("Do mar", "de_ o mar"));
	}

	@Test
	public void placesAWordNotFoundInTheInputAtItsFirstLetter() {
		// The word "xyq" is absent from the input, so it takes the three characters from offset 0,
		// where "xyz" begins.
		assertEquals("xyq[0,3] abc[4,7]", rebuild("xyz abc", "xyq abc"));
	}
}
