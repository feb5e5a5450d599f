/*
 * Subtype of SSLIntializtionException that only passes its message and cause to the parent.
 */
package com.beldatra.imap.ssl;

import com.beldatra.external.sf.ssl.SSLIntializtionException;

public class WrongKeyStoreException extends SSLIntializtionException {
	private static final long serialVersionUID = 1L;

	public WrongKeyStoreException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
