package com.beldatra.external.sf.ssl;

/**
 * Thrown when an SSL context, its key or trust material, or a socket factory cannot be set up.
 */
public class SSLIntializtionException extends Exception {
	private static final long serialVersionUID = 1L;

	public SSLIntializtionException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
