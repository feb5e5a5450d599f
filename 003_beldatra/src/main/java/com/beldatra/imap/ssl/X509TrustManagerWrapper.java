package com.beldatra.imap.ssl;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public class X509TrustManagerWrapper  implements X509TrustManager {
	private X509TrustManager trustManager = null;
	private boolean authPeer=true;

	/**
	 * <p>Constructs a <code>X509TrustManagerWrapper</code>.
	 * Creates the new wrapper for the X509TrustManager instance.
	 * 
	 * @param wrappedTrustManager X509TrustManager to be wrapped.
	 */
	public X509TrustManagerWrapper( X509TrustManager wrappedTrustManager) {
		trustManager = wrappedTrustManager;
	}

	/**
	 * <p>Indicates whether a client certificatsd is authorized.
	 *
	 * @param cerChain the certificate chain auth type.
	 * @param authType the authentication type based on algorithm of certificate
	 * @throws CertificateException If the certificate chain is not trusted.
	 */
	@Override
	public void checkClientTrusted(X509Certificate[] cerChain,
			String authType) throws CertificateException {
		trustManager.checkClientTrusted(cerChain,authType);
	}
	
	
	/**
	 * <p>Indicates whether a server certificatsd is authorized.
	 *
	 * @param cerChain the certificate chain auth type.
	 * @param authType the authentication type based on algorithm of certificate
	 * @throws CertificateException If the certificate chain is not trusted.
	 */
	@Override
	public void checkServerTrusted(X509Certificate[] cerChain, String authType)
			throws CertificateException {
		if(authPeer()){
			///Checking Certifcate when authorized peer
			trustManager.checkServerTrusted(cerChain,authType);
		}
		
	}

	/**
	 * <p>Return the certificate authorities trusted for authenticating peers.
	 *
	 * @return the accepted issuer certificates.
	 */
	@Override
	public X509Certificate[] getAcceptedIssuers() {
		
		return trustManager.getAcceptedIssuers();
	}

	/**
	 * <p>Check whether the peer is authorized.
	 *
	 * @return <code>true</code> when peer is authorized, otherwise
	 * <code>false</code>.
	 */
	public boolean authPeer() {
		return authPeer;
	}
	

	/** 
	 * <p>Pass the value that determines whether the peer is authorized.
	 *
	 * @param auth pass <code>true</code> to authorize the peer,
	 * otherwise, <code>false</code>.
	 */
	protected void setAuthPeer(boolean auth) {
		this.authPeer=auth;
	}
}
