package com.beldatra.imap.ssl;

import java.security.cert.CertificateException;

/**
 * A certificate of the peer's chain is listed in a CRL of its issuer.
 */
public class CertRevokedException extends CertificateException {
	private static final long serialVersionUID = 1L;

	public CertRevokedException(String msg) {
		super(msg);
	}
}
