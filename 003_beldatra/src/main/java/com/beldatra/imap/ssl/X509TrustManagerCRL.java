package com.beldatra.imap.ssl;

import java.io.IOException;
import java.security.cert.CRL;
import java.security.cert.CertificateException;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLSelector;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.net.ssl.X509TrustManager;

public class X509TrustManagerCRL  extends X509TrustManagerWrapper {
	private CRL[] peerCRL = null;
	/**
	 * <p>Constructs a <code>X509TrustManagerCRL</code>.
	 * Creates the new wrapper for the X509TrustManager instance
	 * Accepts Certificate Revokation List in addition to Certificate.
	 * 
	 * @param trustManager X509TrustManager to be wrapped.
	 */
	public X509TrustManagerCRL(X509TrustManager trustManager) {
		super(trustManager);
	}

		
	/**
	 * <p>Set authorized peer.
	 *
	 * @param auth authorized the CRL or not.
	 */
	@Override
	public void setAuthPeer(boolean auth) {
		super.setAuthPeer(auth);
	}

	/**
	  * <p>Indicates whether a server certificatsd is authorized.
	  * 
	  * @param cerChain the certificate chain auth type.
	  * @param authType the authentication type based on algorithm of certificate
	  * @throws CertificateException If the certificate chain is not trusted or revoked.
	  */
	@Override
	public void checkServerTrusted(X509Certificate[] cerChain, String authType)
			throws CertificateException {
		if (authPeer()==false){
			//Not checking certificate
			return; 
		}
		//Checking Valid when returned true(none exceptions.)
		super.checkServerTrusted(cerChain,authType);
		checkTrusted(cerChain, authType);
	}

	/**
	 * <p>Indicates whether a client certificatsd is authorized.
	 *
	 * @param cerChain the certificate chain auth type.
	 * @param authType the authentication type based on algorithm of certificate
	 * @throws CertificateException If the certificate chain is not trusted or revoked.
	 */
	@Override
	public void checkClientTrusted(X509Certificate[] cerChain,
			String authType) throws CertificateException {
		if (authPeer()==false){
			//Not checking certificate
			return; 
		}
		//Checking Valid when returned true(none exceptions.)
		super.checkClientTrusted(cerChain, authType); 
		checkTrusted(cerChain, authType);
	}
	
	//Checks each certificate of the chain against the valid CRLs of its issuer.
	private void checkTrusted(X509Certificate[] cerChain,
				String authType) throws CertificateException{
		if(peerCRL == null) {
			return;
		}

		int cert_len = cerChain.length;
		boolean is_revoked = false;
		String cert_issuer_name = null;
		Collection issuer_names = new ArrayList(cert_len);
		X509CRLSelector crlsel = new X509CRLSelector();
		CRL[] valid_crls = null;
		int crl_len = peerCRL.length;
		if(crl_len > 0) {
			for(int i=0; i<cert_len; i++){
				cert_issuer_name = cerChain[i]
						.getIssuerX500Principal().getName();
				issuer_names.clear();
				issuer_names.add(cert_issuer_name);
				try {
					crlsel.setIssuerNames(issuer_names);
				} catch (IOException e) {
					CRLInvalidException ex=new CRLInvalidException(
							"No CRL is available. Pleaes update the CRL.");
					ex.initCause(e);
					throw ex;
				}
				valid_crls = filterCRL(crlsel);
				if(valid_crls != null && valid_crls.length!=0) {
					for(int j=0; j<valid_crls.length; j++) {
						is_revoked = valid_crls[j].isRevoked(cerChain[i]);
						if(is_revoked){
							throw new CertRevokedException(
									"Peer's certificate has revoked.");
						}
					}
				}
			}
		}
    }
	
	/**
	 * <p>Set the Certificate Revokation Lists.
	 * 
	 * @param crl the Certificate Revokation List.
	 */
	public void setCRLs(CRL[] crl) {
		peerCRL = crl;
	}
	
	/**
	 * <p>Returns the CRLs matching the selector whose next update is still
	 * in the future.
	 *
	 * @param crlsel the CRL selector.
	 * @return the filtered CRL.
	 */
	private CRL[] filterCRL(X509CRLSelector crlsel) throws CertificateException {
		int crl_len = peerCRL.length;
		List valid_crls = new ArrayList(crl_len);
		X509CRL xcrl = null;
		Date current_date = new Date(System.currentTimeMillis());
		for(int i=0; i<crl_len; i++){
			if (crlsel.match(peerCRL[i])) {
				xcrl = (X509CRL) peerCRL[i];
				if(current_date.before(xcrl.getNextUpdate())) {
					valid_crls.add(xcrl);
				}
			}
		}
		return (CRL[])(valid_crls.toArray(new CRL[valid_crls.size()]));
	}
	
}
