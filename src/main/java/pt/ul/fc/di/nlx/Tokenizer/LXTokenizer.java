/*
 * Sends the whole text to the remote tokenizer service and pairs each input sentence with its
 * processed counterpart by position.
 */
package pt.ul.fc.di.nlx.Tokenizer;

import java.util.LinkedList;
import java.util.List;

import pt.ul.fc.di.nlx.lxServiceClient.LXClient;
import pt.ul.fc.di.nlx.lxServiceClient.exceptions.LXException;

public class LXTokenizer {

	private String inputText = null;
	private String procText = null;
	private LXClient client = new LXClient("uCompare");
	private List<LXSentence> sentences;
	
	public void tokenizes(String input) throws LXException {
		inputText = input;
		// On a null reply, sentences keeps its previous value, which is null before any successful
		// call.
		procText = client.tokenizes(inputText);
		if (procText == null)
			return;
		
		sentences = new LinkedList<LXSentence>();
		// Input sentences are separated by four newlines and processed ones by "</p>"; pairing
		// assumes both splits match.
		String[] inputSentences = inputText.split("\n\n\n\n");
		String[] procSentences = procText.split("</p>");
		for (int i = 0; i < inputSentences.length; i++) {
			sentences.add(new LXSentence(inputSentences[i], procSentences[i]));
		}
	}
	
	public List<LXSentence> getSentences() {
		return sentences;
	}
}
