package pt.ul.fc.di.nlx.Tokenizer;

import java.util.HashMap;
import java.util.Map;

/**
 * A token as returned by the service. The surface form and the contraction flags are parsed from
 * its markup.
 */
public class LXToken {

	/**
	 * The original token as returned by the LX-SERVICE, with markup.
	 */
	protected String annotatedToken;

	/**
	 * The basic surface form of this token (i.e. without mark-up).
	 */
	private String surface = null;

	/**
	 * Indicates that this token has clitics.
	 */
	private boolean hasClitics = false;

	/**
	 * Indicates the begin character of this token in the sentence.
	 */
	private int beginIndex = 0;

	/**
	 * Indicates the character after the end of this token in the sentence.
	 */
	private int endIndex = 0;

	/**
	 * Indicates that this token contracts with the next token. For example,
	 * 'de' + 'o' = 'do', in portuguese.
	 */
	private boolean contractsWithNext = false;

	/**
	 * Indicates that this token is joined to the next token without
	 * whitespace, as marked by '#' in the annotated token.
	 */
	private boolean contractsWithNextSharp = false;

	public boolean isHasMarkedWhiteSpaceBefore() {
		return hasMarkedWhiteSpaceBefore;
	}

	public boolean isHasMarkedWhiteSpaceAfter() {
		return hasMarkedWhiteSpaceAfter;
	}

	/**
	 * Indicates that the annotated token marks whitespace before this token.
	 */
	private boolean hasMarkedWhiteSpaceBefore = false;

	/**
	 * Indicates that the annotated token marks whitespace after this token.
	 */
	private boolean hasMarkedWhiteSpaceAfter = false;

	/**
	 * Indicates that this token contracts with the previous token (see
	 * {@code contractsWithNextSharp} above)
	 */
	private boolean contractsWithBeforeSharp = false;

	/**
	 * Builds a token from its raw representation in LX-SERVICE.
	 */
	public LXToken(String annotatedToken) {
		this.annotatedToken = annotatedToken;
		setBasicSurfaceForm();
	}

	/**
	 * Builds a token from the contraction of the given token and the following
	 * token.
	 */
	public LXToken(LXToken firstToken, LXToken nextToken) {
		// The surface form is set directly here, so setBasicSurfaceForm parses nothing for a
		// merged token and all its flags stay false.
		annotatedToken = firstToken.annotatedToken + " " + nextToken.annotatedToken;
		surface = firstToken.getContractedForm(nextToken);
	}

	public void setBeginIndex(int newBeginIndex) {
		this.beginIndex = newBeginIndex;
		// The end index is derived from the surface length: begin 5 with surface "do" gives end 7.
		this.endIndex = beginIndex + getBasicSurfaceForm().length();
	}

	public void setFirstLetterUpperCase() {
		// Only the first character of the annotated token and of the surface form is uppercased; a
		// token already capitalised is left unchanged.
		if (!Character.isUpperCase(annotatedToken.charAt(0))) {
			annotatedToken = Character.toUpperCase(annotatedToken.charAt(0))
					+ annotatedToken.substring(1, annotatedToken.length());
			surface = Character.toUpperCase(surface.charAt(0)) + surface.substring(1, surface.length());
		}
	}

	/**
	 * Extracts the basic surface form from {@code annotatedToken}, removing
	 * the mark-up and setting the corresponding flags.
	 */
	public void setBasicSurfaceForm() {
		// This guard makes parsing run at most once and skip tokens built by merging.
		if (surface == null) {
			surface = annotatedToken;

			// "\\*" is a literal backslash followed by an asterisk. The whitespace markers are
			// stripped first so the later endsWith checks see the real end of the word.
			if (surface.contains("\\*")) {
				hasMarkedWhiteSpaceBefore = true;
				surface = surface.replace("\\*", "");
			}

			if (surface.contains("*/")) {
				hasMarkedWhiteSpaceAfter = true;
				surface = surface.replace("*/", "");
			}

			// A lone "-" is ordinary punctuation. Only a longer token starting with a hyphen
			// attaches to the previous token.
			if (surface.startsWith("-") && surface.length() > 1)
				contractsWithBeforeSharp = true;

			// "#-" keeps its hyphen, so the surface stays hyphenated when joined to the next
			// token.
			if (surface.contains("#-")) {
				contractsWithNextSharp = true;
				surface = surface.replace("#-", "-");
			}

			if (surface.endsWith("#")) {
				contractsWithNextSharp = true;
				// This removes every '#' in the surface, not only the trailing one.
				surface = surface.replace("#", "");
			}
			// A trailing underscore marks a word that contracts with the next one, for example
			// "de_" followed by "o". It is checked after the '#' removal.
			if (surface.endsWith("_")) {
				contractsWithNext = true;
				surface = surface.substring(0, surface.length() - 1);
			}

			if (surface.contains("-CL-")) {
				hasClitics = true;
			}
		}
	}

	public String getBasicSurfaceForm() {
		return surface;
	}

	public int getEndIndex() {
		return endIndex;
	}

	public int getBeginIndex() {
		return beginIndex;
	}

	/**
	 * Tells whether this token, together with the passed parameter
	 * {@code nextToken}, contract to form a single token.
	 */
	public boolean contractsWithNextClitic(LXToken nextToken) {
		// A single flag is enough: the next token's leading hyphen, this token's '#', or this
		// token's clitic placeholder.
		if ((nextToken.contractsWithBeforeSharp) || (contractsWithNextSharp) || (hasClitics)) {
			return true;
		}
		return false;
	}

	public boolean contractsWithNext() {
		return contractsWithNext;
	}

	/**
	 * List of the contractions to be handled by this token.
	 */
	private static final Map<String, String> CONTRACTIONS = getMapContractions();

	private String getBasicContractedForm(LXToken nextToken) {
		if (hasClitics) {
			// Every "CL" is replaced by the next surface with its hyphens removed. For example,
			// "a-CL-b" followed by "-c" gives "a-c-b".
			return getBasicSurfaceForm().replace("CL", nextToken.getBasicSurfaceForm().replace("-", ""));
		}
		if (contractsWithNextSharp) {
			return getContractedFormSharp(nextToken);
		}
		if (nextToken.contractsWithBeforeSharp) {
			// The tokens are joined with no separator. For example, "x" followed by "-y" gives
			// "x-y".
			return getBasicSurfaceForm() + nextToken.getBasicSurfaceForm();
		}
		// The lookup key is the lowercased pair with a single space, and only the first letter is
		// recapitalised. "De o" becomes "do", then "Do". A pair not in the map stays spaced and
		// lowercased: "Em Lisboa" becomes "Em lisboa".
		String result = getBasicSurfaceForm() + " " + nextToken.getBasicSurfaceForm();

		boolean isCapitalized = Character.isUpperCase(result.charAt(0));
		result = result.toLowerCase();
		if (CONTRACTIONS.containsKey(result))
			result = CONTRACTIONS.get(result);

		return isCapitalized ? Character.toUpperCase(result.charAt(0)) + result.substring(1, result.length()) : result;
	}

	private String getContractedFormSharp(LXToken nextToken) {
		return getBasicSurfaceForm() + nextToken.getBasicSurfaceForm();
	}

	/**
	 * Gets the contracted form of two tokens.
	 * 
	 * @param nextToken
	 *            The token following this token.
	 * @return The contracted token.
	 */
	public String getContractedForm(LXToken nextToken) {
		return getBasicContractedForm(nextToken);
	}

	/**
	 * Returns a map of Strings in which the key is the un-contracted portuguese
	 * word (ex: 'em o') and the value is its contracted form (ex: 'no').
	 * 
	 * @return list of possible contractions in Portuguese
	 */
	private static Map<String, String> getMapContractions() {
		// Keys must be lowercase with exactly one space, matching the key built in
		// getBasicContractedForm. "lhe" and "lhes" map to the same forms.
		Map<String, String> result = new HashMap<String, String>();

		result.put("a a", "\u00e0");
		result.put("a o", "ao");
		result.put("a as", "\u00e0s");
		result.put("a os", "aos");
		result.put("a aquele", "\u00e0quele");
		result.put("a aquela", "\u00e0quela");
		result.put("a aqueles", "\u00e0queles");
		result.put("a aquelas", "\u00e0quelas");
		result.put("a aquilo", "\u00e0quilo");
		result.put("aquele outro", "aqueloutro");
		result.put("aquela outra", "aqueloutra");
		result.put("aqueles outros", "aqueloutros");
		result.put("aquelas outras", "aqueloutras");
		result.put("a onde", "aonde");

		result.put("com mim", "comigo");
		result.put("com ti", "contigo");
		result.put("com si", "consigo");
		result.put("com n\u00f3s", "connosco");
		result.put("com v\u00f3s", "convosco");

		result.put("em algum", "nalgum");
		result.put("em alguma", "nalguma");
		result.put("em alguns", "nalguns");
		result.put("em algumas", "nalgumas");
		result.put("em algu\u00e9m", "nalgu\u00e9m");
		result.put("em aquele", "naquele");
		result.put("em aquela", "naquela");
		result.put("em aqueles", "naqueles");
		result.put("em aquelas", "naquelas");
		result.put("em aquilo", "naquilo");
		result.put("em este", "neste");
		result.put("em esta", "nesta");
		result.put("em estes", "nestes");
		result.put("em estas", "nestas");
		result.put("em isto", "nisto");
		result.put("em esse", "nesse");
		result.put("em essa", "nessa");
		result.put("em esses", "nesses");
		result.put("em essas", "nessas");
		result.put("em isso", "nisso");
		result.put("em ele", "nele");
		result.put("em ela", "nela");
		result.put("em eles", "neles");
		result.put("em elas", "nelas");
		result.put("em outrem", "noutrem");
		result.put("em outro", "noutro");
		result.put("em outra", "noutra");
		result.put("em outros", "noutros");
		result.put("em outras", "noutras");
		result.put("em o", "no");
		result.put("em a", "na");
		result.put("em os", "nos");
		result.put("em as", "nas");
		result.put("em um", "num");
		result.put("em uma", "numa");
		result.put("em uns", "nuns");
		result.put("em umas", "numas");

		result.put("de algum", "dalgum");
		result.put("de alguma", "dalguma");
		result.put("de alguns", "dalguns");
		result.put("de algumas", "dalgumas");
		result.put("de algu\u00e9m", "dalgu\u00e9m");
		result.put("de acol\u00e1", "dacol\u00e1");
		result.put("de a\u00ed", "da\u00ed");
		result.put("de al\u00e9m", "dal\u00e9m");
		result.put("de ali", "dali");
		result.put("de aqu\u00e9m", "daqu\u00e9m");
		result.put("de aqui", "daqui");
		result.put("de aquele", "daquele");
		result.put("de aquela", "daquela");
		result.put("de aqueles", "daqueles");
		result.put("de aquelas", "daquelas");
		result.put("de aquilo", "daquilo");
		result.put("de entre", "dentre");
		result.put("de este", "deste");
		result.put("de esta", "desta");
		result.put("de estes", "destes");
		result.put("de estas", "destas");
		result.put("de isto", "disto");
		result.put("de esse", "desse");
		result.put("de essa", "dessa");
		result.put("de esses", "desses");
		result.put("de essas", "dessas");
		result.put("de isso", "disso");
		result.put("de ele", "dele");
		result.put("de ela", "dela");
		result.put("de eles", "deles");
		result.put("de elas", "delas");
		result.put("de outrem", "doutrem");
		result.put("de outro", "doutro");
		result.put("de outra", "doutra");
		result.put("de outros", "doutros");
		result.put("de outras", "doutras");
		result.put("de o", "do");
		result.put("de a", "da");
		result.put("de os", "dos");
		result.put("de as", "das");
		result.put("de um", "dum");
		result.put("de uma", "duma");
		result.put("de uns", "duns");
		result.put("de umas", "dumas");
		result.put("de onde", "donde");

		result.put("por o", "pelo");
		result.put("por a", "pela");
		result.put("por os", "pelos");
		result.put("por as", "pelas");

		result.put("me o", "mo");
		result.put("me a", "ma");
		result.put("me os", "mos");
		result.put("me as", "mas");
		result.put("te o", "to");
		result.put("te a", "ta");
		result.put("te os", "tos");
		result.put("te as", "tas");
		result.put("lhe o", "lho");
		result.put("lhe a", "lha");
		result.put("lhe os", "lhos");
		result.put("lhe as", "lhas");
		result.put("lhes o", "lho");
		result.put("lhes a", "lha");
		result.put("lhes os", "lhos");
		result.put("lhes as", "lhas");

		return result;
	}
}
