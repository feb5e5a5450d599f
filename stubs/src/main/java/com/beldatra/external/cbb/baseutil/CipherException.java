/*
 * Stand-in for the maker's crypto library (not served by any registry): a text cannot be
 * encrypted or decrypted.
 */
package com.beldatra.external.cbb.baseutil;

public class CipherException extends Exception {
	private static final long serialVersionUID = 1L;

	public CipherException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
