/*
 * Thrown by TrustMaterial.addCRL(String) when loading CRLs fails, carrying the underlying error as
 * cause.
 */
package com.beldatra.imap.ssl;

import com.beldatra.external.sf.ssl.SSLIntializtionException;

public class WrongCRLStoreException extends SSLIntializtionException {
	private static final long serialVersionUID = 1L;

	public WrongCRLStoreException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
