package com.beldatra.imap.ssl;

import com.beldatra.external.sf.ssl.SSLIntializtionException;
import com.beldatra.imap.ssl.util.MaterialFactory;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CRL;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustMaterial {
	private List<CRL> peerCRLs = null;
	private static final int CRL_SIZE = 16;
	private List<Certificate> trustCerts=null;
	private static final int CERT_SIZE = 16;
	private boolean authPeer=true;
	/** Certificate Store processor instance */
	private MaterialFactory theMaterialBuilder;

	/**
	* <p>Initializes empty CRL and trusted certificate lists and the
	* material factory.
	*/
	public TrustMaterial(){
		peerCRLs = new ArrayList<CRL>(CRL_SIZE);
		trustCerts = new ArrayList<Certificate>(CERT_SIZE);
		theMaterialBuilder = new MaterialFactory();
	}

	/**
	 * <p>Pass the value that determines whether Peer's certificate is
	 * authorized.
	 *
	 * @param authPeer pass <code>true</code> to authorized peer's
	 * certificate, otherwise, <code>false</code>.
	 */
	public void setAuthPeer(boolean authPeer) {
		this.authPeer = authPeer;
	}

	/**
	 * <p>Check whether the peer's certificate need to be authorized.
	 *
	 * @return <code>true</code> need to authorized the peer's certificate,
	 * otherwise,<code>false</code>.
	 */
	public boolean authPeer() {
		return authPeer;
	}

	/**
	* <p>Adds a CRL to the TrustManager.Adding a CRL ensures that a previously
	* trusted Certificate is no longer accepted if it has been revoked.
	* 
	* @param crl Certificate Revokation List.
	*/
	public void addCRL(CRL crl){
		peerCRLs.add(crl);
	}

	/**
	 * <p>Add CRL store to the trust manager.
	 *
	 * @param CRLFile CRL store.
	 * @throws SSLIntializtionException When failed load CRL.
	 */
	public void addCRL(String CRLFile) throws SSLIntializtionException {
		try {
			CRL[] crls = theMaterialBuilder.loadCRLs(CRLFile);
			if(crls != null){
				int size = crls.length;
				for(int i=0;i<size;i++){
					peerCRLs.add(crls[i]);
				}
			}
		} catch (Exception e) {
			throw new WrongCRLStoreException(
				"Failed load crl.", e);//$NON-NLS-1$
		}
	}

	/**
	* <p>Adds a trusted Certificate to the TrustManager.
	*
	* @param cert Trusted certificate.
	*/
	public void addTrustCert(Certificate cert){
		trustCerts.add(cert);
	}

	/**
	 * <p>Add trust store to the trust manager.
	 *
	 * @param certFile trust store.
	 * @throws SSLIntializtionException When failed load trust.
	 */
	public void addTrustCert(String certFile) throws SSLIntializtionException {
		try {
			Certificate[] certs = theMaterialBuilder
					.loadCerts(certFile);
			if(certs != null){
				int size = certs.length;
				for(int i=0;i<size;i++){
					trustCerts.add(certs[i]);
				}
			}
		} catch (Exception e) {
			throw new WrongTrustStoreException(
					"Failed load trust.", e);//$NON-NLS-1$
		}
	}
	
	private KeyStore getKeyStore() throws KeyStoreException{
		return theMaterialBuilder.loadKeyStore(trustCerts,"JKS");
	}
	
	public TrustManager[] getTrustManagers() throws SSLIntializtionException {
		try {
			KeyStore trustStore = getKeyStore();
			TrustManagerFactory tmf = null;
			TrustManager[] tms = null;
			tmf = TrustManagerFactory.getInstance("SunX509");//$NON-NLS-1$
			tmf.init(trustStore);
			tms = tmf.getTrustManagers();
			return getWrappedTrustManagers(tms);
		} catch (Exception e) {
			throw new WrongTrustStoreException(
				"Incorrect certificates while "
				+ "authorizing peer required.", e);
		}
	}

	/**
	* Wraps each X509TrustManager in an X509TrustManagerCRL that also checks
	* the peer's certificates against the CRLs and honours the peer
	* authorization setting.
	* @param trust array of TrustManager classes to wrap.
	*/
	private TrustManager[] getWrappedTrustManagers(TrustManager[] trust) {
		CRL[] crls = peerCRLs.toArray(new CRL[peerCRLs.size()]);
		int len = trust.length;
		X509TrustManagerCRL[] crlTMs = new X509TrustManagerCRL[len];
		for(int i=0; i<len; i++) {
			crlTMs[i] = new X509TrustManagerCRL((X509TrustManager)trust[i]);
			crlTMs[i].setCRLs(crls);
			crlTMs[i].setAuthPeer(authPeer);
		}
		return crlTMs;
	}
				
}
