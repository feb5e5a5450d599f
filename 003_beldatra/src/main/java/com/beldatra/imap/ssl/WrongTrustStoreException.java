/*
 * Thrown by TrustMaterial when loading trusted certificates or building its trust managers fails,
 * wrapping the cause.
 */
package com.beldatra.imap.ssl;

import com.beldatra.external.sf.ssl.SSLIntializtionException;

public class WrongTrustStoreException extends SSLIntializtionException {
	private static final long serialVersionUID = 1L;

	public WrongTrustStoreException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
