package com.beldatra.imap.ssl;

import com.beldatra.external.sf.ssl.SSLIntializtionException;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class SSL {
	private KeyMaterial theKeyMaterial;
	private TrustMaterial theTrustMaterial;
	private String enabledProtocolVersion = "TLSv1.2";/** Protocol version TLSv1.2,TLSv1.3 *///$NON-NLS-2$//$NON-NLS-1$
	private boolean authPeer=true;
	private String[] enabledCipherSuites=null;/** cipher suites to be enabled */
	private static List<String> supportedCipherSuites = null;
	private static List<String> defaultCipherSuites = null;
	/**
	 * <p>Inits the SSL instance with TLSv1.2 version SSL and default ciper suites.
	 */
	public SSL() {
		setEnabledProtocolVersion(enabledProtocolVersion);
		theTrustMaterial = new TrustMaterial();
		SSLSocketFactory sf=(SSLSocketFactory) SSLSocketFactory.getDefault();
		supportedCipherSuites = Arrays.asList(sf.getSupportedCipherSuites());
		enabledCipherSuites=sf.getDefaultCipherSuites();
		defaultCipherSuites = Arrays.asList(enabledCipherSuites);
	}

	/**
	 * <p>Pass the value that determines whether the peer's certificate is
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
	 * <p> Set enabled cipher suites
	 *
	 * @param cipherSuites the cipher suites to be supported.
	 * @return Enable cipher suites
	 */
	public String[] setEnabledCipherSuites(String[] cipherSuites){
		if(cipherSuites==null || cipherSuites.length==0){
			enabledCipherSuites=defaultCipherSuites.toArray(new String[defaultCipherSuites.size()]);
			return enabledCipherSuites;
		}
		int len=cipherSuites.length;
		List<String> enabled=new ArrayList<String>(len);
		for(int i=0;i<len;i++){
			if(supportedCipherSuites.contains(cipherSuites[i])){
				enabled.add(cipherSuites[i]);
			}
		}
		if(enabled.isEmpty()){
			enabledCipherSuites=defaultCipherSuites.toArray(new String[defaultCipherSuites.size()]);
		}else{
			enabledCipherSuites=enabled.toArray(new String[enabled.size()]);	
		}
		return enabledCipherSuites;
	}

	/**
	 * <p>Get the enabled SSL Cipher Suites.
	 *
	 * @return Enabled SSL Cipher Suites
	 */
	public String[] getEnabledCipherSuites() {
		return enabledCipherSuites;
	}
	
	/**
	 * <p>Sets the protocol version. A version containing SSLv2 is replaced
	 * by TLSv1.2; TLSv1.1, TLSv1.2 and TLSv1.3 are kept, any other version
	 * containing TLSv1 is replaced by TLSv1.
	 *
	 * @param protocolVersion the requested protocol version.
	 * @return the protocol version that is enabled.
	 */
	public String setEnabledProtocolVersion(String protocolVersion) {
		if (protocolVersion == null) {
			enabledProtocolVersion = null;
		} else if (protocolVersion.indexOf("SSLv2") != -1) {		//$NON-NLS-1$
			enabledProtocolVersion = "TLSv1.2";				//$NON-NLS-1$
		} else if (protocolVersion.indexOf("TLSv1") != -1) {	//$NON-NLS-1$
			enabledProtocolVersion = protocolVersion.matches("TLSv1\\.[123]") ? protocolVersion : "TLSv1";//$NON-NLS-1$ //$NON-NLS-2$
		} else {
			enabledProtocolVersion = protocolVersion;
		}
		return enabledProtocolVersion;
	}

	/**
	 * <p>Returns the SSL version.
	 *
	 * @return SSL version.
	 */
	public String getEnabledProtocolVersion() {
		return enabledProtocolVersion;
	}
	/**
	 * <p>Adds key store to the context.
	 *
	 * @param keyMaterial collection of keys and certificates to use for
	 * authentication.
	 */
	public void addKeyMaterial(KeyMaterial keyMaterial) {
		theKeyMaterial = keyMaterial;
	}

	/**
	 * <p>Adds trust store to the context.
	 *
	 * @param trustMaterial collection of certificates used to make trust
	 * decisions during authentication.
	 */
	public void addTrustMaterial(TrustMaterial trustMaterial) {
		if(trustMaterial!=null){
			theTrustMaterial = trustMaterial;
		}
	}

	/**
	 * <p>​Creates a socket factory
	 * 
	 * @return a socket factory
	 * @throws SSLIntializtionException when an error occurs with the
	 * SSLContext or KeyManager or TrustManager or KeyStore configuration.
	 */
	public SSLSocketFactory createSocketFactory() throws SSLIntializtionException {
		SSLContext sslContext = createSSLContext();
		return getSocketFactory(sslContext);
	}
	
	/**​
	 * <p>Creates a server socket factory,
	 * 
	 * @return a socket factory
	 * @throws SSLIntializtionException when an error occurs with the
	 * SSLContext or KeyManager or TrustManager or KeyStore configuration.
	 */
	public SSLServerSocketFactory createServerSocketFactory() throws SSLIntializtionException {
		SSLContext     sslContext = createSSLContext();
		return getServerSocketFactory( sslContext );
	}
	
	
	/**​
	 * <p>Creates an SSLEngine using the specified peer host and peer port.
	 * 
	 * @param peerHost the non-authoritative name of the host,
	 * or null if no hostname verification is to be done.
	 * @param peerPort the non-authoritative port.
	 * @param isClient whether the engine works in client mode.
	 * @return an SSLEngine
	 * @throws SSLIntializtionException when an error occurs with the
	 * SSLContext or KeyManager or TrustManager or KeyStore configuration.
	 */
	public SSLEngine createSSLEngine(String peerHost,
							   int peerPort,
							   boolean isClient) throws SSLIntializtionException 
	{
		SSLContext sslContext = createSSLContext();
		SSLEngine sslEngine = sslContext.createSSLEngine(peerHost, peerPort);
		sslEngine.setEnabledCipherSuites(enabledCipherSuites);
		sslEngine.setEnabledProtocols(new String[] {enabledProtocolVersion});
		sslEngine.setNeedClientAuth(authPeer);
		sslEngine.setUseClientMode(isClient);
		return sslEngine;
	}
	
	/**
	 * <p>To create the {@link SSLContext} according to current
	 * configuration.
	 * 
	 * @return The {@link SSLContext}
	 * @throws SSLIntializtionException when an error occurs with the
	 * SSLContext or KeyManager or TrustManager or KeyStore configuration.
	 */
	public SSLContext createSSLContext() throws SSLIntializtionException {
		SSLContext sslContext = null;
		try {
			sslContext = SSLContext.getInstance(getEnabledProtocolVersion());
		} catch (NoSuchAlgorithmException nsaex) {
			throw new SSLIntializtionException(
					getEnabledProtocolVersion(), nsaex);
		}
		KeyManager[] kms = null;
		TrustManager[] tms = null;
		theTrustMaterial.setAuthPeer(authPeer);
		tms = theTrustMaterial.getTrustManagers();
		if(theKeyMaterial == null){
			kms = null;
		}else{
			try {
				kms = theKeyMaterial.getKeyManagers();
			} catch (Exception ex) {
				throw new SSLIntializtionException(
						"KeyManager can not parse the KeyStore: ", ex);//$NON-NLS-1$
			}
		}
		try {
			sslContext.init(kms, tms, null);
		} catch (KeyManagementException e) {
			throw new SSLIntializtionException("Cannot init SSLContext: ", e);//$NON-NLS-1$
		}
		return sslContext;
	}
	
	private SSLSocketFactory getSocketFactory(SSLContext context){
		SSLSocketFactory factory = context.getSocketFactory();
		SSLSocketFactoryCustomized factoryCustomized = new SSLSocketFactoryCustomized(factory);
		factoryCustomized.setEnabledCipherSuite(this.getEnabledCipherSuites());
		factoryCustomized.setEnabledProtocols(new String[] {this.getEnabledProtocolVersion()});
		return factoryCustomized;
	}
	
	private SSLServerSocketFactory getServerSocketFactory(SSLContext context){
		SSLServerSocketFactory factory = context.getServerSocketFactory();
		SSLServerSocketFactoryCustomized factoryCustomized = new SSLServerSocketFactoryCustomized(factory);
		factoryCustomized.setEnabledCipherSuite(this.getEnabledCipherSuites());
		factoryCustomized.setEnabledProtocols(new String[] {this.getEnabledProtocolVersion()});
		factoryCustomized.setNeedClientAuth(authPeer);
		return factoryCustomized;
	}

}
