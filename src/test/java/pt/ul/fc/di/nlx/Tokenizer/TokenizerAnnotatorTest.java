/*
 * Builds the annotator's UIMA engine from its XML descriptor and sets the document text. It adds
 * the given Sentence annotations and processes the document, then returns the covered text of each
 * resulting Token in index order. The tests cover tokens inside sentences, no sentences at all,
 * and a failed tokenization.
 */
package pt.ul.fc.di.nlx.Tokenizer;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.jcas.JCas;
import org.apache.uima.util.XMLInputSource;
import org.junit.Test;
import org.u_compare.shared.syntactic.Sentence;
import org.u_compare.shared.syntactic.Token;

public class TokenizerAnnotatorTest {

	/**
	 * Runs the annotator, started from its descriptor, on a document with the
	 * given sentences, as begin and end pairs.
	 */
	private static List<String> tokens(String text, int... sentences) throws Exception {
		XMLInputSource descriptor = new XMLInputSource(TokenizerAnnotator.class.getResource("TokenizerAnnotator.xml"));
		AnalysisEngine engine = UIMAFramework
				.produceAnalysisEngine(UIMAFramework.getXMLParser().parseResourceSpecifier(descriptor));
		JCas jcas = engine.newJCas();
		jcas.setDocumentText(text);
		// Values are read as begin and end pairs, so an odd count would read past the end of the
		// array.
		for (int i = 0; i < sentences.length; i += 2)
			new Sentence(jcas, sentences[i], sentences[i + 1]).addToIndexes();
		engine.process(jcas);
		List<String> result = new ArrayList<String>();
		// Reading each token's covered text from the document shows whether its offsets are
		// absolute rather than sentence-relative.
		for (Token token : jcas.getAnnotationIndex(Token.class))
			result.add(token.getCoveredText());
		return result;
	}

	@Test
	public void addsATokenOverEachWordOfEachSentence() throws Exception {
		// "Ao fim do dia." spans 0 to 14 and "Vê-las-ia." spans 15 to 25, leaving out the space at
		// 14.
		assertEquals(Arrays.asList("Ao", "fim", "do", "dia", ".", "V\u00ea-las-ia", "."),
				tokens("Ao fim do dia. V\u00ea-las-ia.", 0, 14, 15, 25));
	}

	@Test
	public void addsNoTokenToADocumentWithoutSentences() throws Exception {
		// With no Sentence annotations, no Token is expected.
		assertEquals(Arrays.asList(), tokens("Ao fim do dia."));
	}

	@Test(expected = AnalysisEngineProcessException.class)
	public void reportsAFailureOfLXService() throws Exception {
		// The sentence covers only the three leading spaces, so there is nothing to tokenize, and
		// the failure must reach the caller as an AnalysisEngineProcessException.
		tokens("   Ao fim.", 0, 3);
	}
}
