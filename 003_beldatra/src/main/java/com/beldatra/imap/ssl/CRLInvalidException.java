package com.beldatra.imap.ssl;

import java.security.cert.CertificateException;

/**
 * The CRL of a peer certificate's issuer cannot be used.
 */
public class CRLInvalidException extends CertificateException {
	private static final long serialVersionUID = 1L;

	public CRLInvalidException(String msg) {
		super(msg);
	}
}
