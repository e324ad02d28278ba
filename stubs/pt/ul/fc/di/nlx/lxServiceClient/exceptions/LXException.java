/*
 * Stand-in for the LX-SERVICE client's exception, which cannot be had here:
 * the error of the LX-SERVICE client and service (see LXClient).
 */
package pt.ul.fc.di.nlx.lxServiceClient.exceptions;

/**
 * Raised when LX-SERVICE refuses a request.
 */
public class LXException extends Exception {

	private static final long serialVersionUID = 1L;

	public LXException(String message) {
		super(message);
	}
}
