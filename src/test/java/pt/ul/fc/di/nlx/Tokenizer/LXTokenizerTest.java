/*
 * Runs LXTokenizer on two paragraphs separated by blank lines and expects one sentence each, with
 * offsets counted from the start of each sentence.
 */
package pt.ul.fc.di.nlx.Tokenizer;

import static org.junit.Assert.assertEquals;
import static pt.ul.fc.di.nlx.Tokenizer.LXSentenceTest.describe;

import java.util.List;

import org.junit.Test;

public class LXTokenizerTest {

	@Test
	public void tokenizesEachSentenceThroughLXService() throws Exception {
		LXTokenizer tokenizer = new LXTokenizer();
		tokenizer.tokenizes("Pelas ruas, viu-o.\n\n\n\nDeram-lhe 5.3 euros \u00e0 porta.\n\n\n\n");
		List<LXSentence> sentences = tokenizer.getSentences();
		assertEquals(2, sentences.size());
		assertEquals("Pelas[0,5] ruas[6,10] ,[10,11] viu-o[12,17] .[17,18]", describe(sentences.get(0).getTokens()));
		// The second sentence starts again at 0, and "5.3" becomes three tokens.
		assertEquals("Deram-lhe[0,9] 5[10,11] .[11,12] 3[12,13] euros[14,19] \u00e0[20,21] porta[22,27] .[27,28]",
				describe(sentences.get(1).getTokens()));
	}
}
