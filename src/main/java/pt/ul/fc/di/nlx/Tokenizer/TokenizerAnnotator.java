package pt.ul.fc.di.nlx.Tokenizer;

import java.util.List;

import org.apache.uima.analysis_component.JCasAnnotator_ImplBase;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.FSIterator;
import org.apache.uima.cas.text.AnnotationIndex;
import org.apache.uima.jcas.JCas;
import org.u_compare.shared.syntactic.Sentence;
import org.u_compare.shared.syntactic.Token;

import pt.ul.fc.di.nlx.lxServiceClient.exceptions.LXException;

/**
 * Tokenizador do componente de tokenizacao do LX-CENTER que esta a ser usado
 * atraves do servico fornecido pelo LX-SERVICE.
 */
public class TokenizerAnnotator extends JCasAnnotator_ImplBase {

	public void process(JCas aJCas) throws AnalysisEngineProcessException {

		/*
		 * 1.Get the index with the sentences
		 */
		AnnotationIndex sentenceIndex = aJCas.getAnnotationIndex(Sentence.type);
		FSIterator sentenceIterator = sentenceIndex.iterator();

		/*
		 * 2.Tokenize the current sentences with LX-CENTER's tokenizer
		 */
		LXTokenizer tokenizer = new LXTokenizer();
		String sentences = "";

		while (sentenceIterator.hasNext()) {
			Sentence sent = (Sentence) sentenceIterator.next();
			// This four-newline separator must match the split in LXTokenizer.tokenizes. The
			// pairing relies on it.
			sentences += sent.getCoveredText() + "\n\n\n\n";
		}
		// Without sentences the service is never called.
		if (sentences.isEmpty()) {
			return;
		}
		try {
			tokenizer.tokenizes(sentences);
		} catch (LXException e) {
			throw new AnalysisEngineProcessException(e);
		}

		List<LXSentence> lxSentences = tokenizer.getSentences();

		/*
		 * 3. Get the tokenizer result for each sentence, creating instances of
		 * the Token type, one for each sentence token.
		 */
		if (lxSentences == null) {
			return;
		}
		// The iterator is rewound so each result pairs with its Sentence in the same index order
		// used to build the request.
		sentenceIterator.moveToFirst();
		for (LXSentence lxSent : lxSentences) {
			Sentence sent = (Sentence) sentenceIterator.next();

			List<LXToken> tokens = lxSent.getTokens();
			for (LXToken token : tokens) {
				Token annotation = new Token(aJCas);
				// Token offsets are relative to the sentence text. Adding the sentence begin makes
				// them document offsets.
				annotation.setBegin(sent.getBegin() + token.getBeginIndex());
				annotation.setEnd(sent.getBegin() + token.getEndIndex());
				annotation.addToIndexes();
			}
		}
	}
}
