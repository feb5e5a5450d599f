/*
 * A checked exception carrying an optional message and an optional cause.
 */
package com.beldatra.imap.ssl;

public class NoTrustCertException extends Exception {
public NoTrustCertException() {
	super();
}
public NoTrustCertException(String message) {
	super(message);
}
public NoTrustCertException(String message, Throwable cause) {
	super(message, cause);
}


}
