/*
 * Builds a JSSE SSLContext, socket factories and engines from key material, trust material,
 * protocol version, cipher suites and a peer-authentication flag, all collected in the SSL
 * instance that each Context owns and forwards to. Callers either use the static createSSLContext
 * with explicit arguments, or construct a Context, call init with a Configurator, and then request
 * a context, factory or engine. init also stores the trust certificate path in a static field that
 * KeyMaterial reads, so that path is shared process-wide.
 */
package com.beldatra.imap.ssl;

import com.beldatra.external.sf.ssl.CipherMapping;
import com.beldatra.external.sf.ssl.SSLIntializtionException;

import java.io.File;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocketFactory;

public class Context {
	/**
	 * Holds the SSL settings; the setters and create methods below forward to it.
	 */
	private SSL theSSL;
	private Configurator configurator = null;
	private static final String DEFAULT_PROTOCOL_VERSION = "TLSv1.2";
	/**
	 * Overwritten by each init call and read by KeyMaterial, so key material built later uses the
	 * latest path, including in the static createSSLContext, which never sets it.
	 */
	private static String trustCertPath = null;

	public Context() {
		theSSL = new SSL();
	}
	public static String getTrustCertPath() {
		return Context.trustCertPath;
	}

	/**
	 * An SSLIntializtionException from adding the trust certificate is swallowed unless authPeer
	 * is true, and the CRL is added either way. Any exception from building the context is wrapped
	 * in SSLIntializtionException.
	 */
	public static SSLContext createSSLContext (String idCert,
			String storeType, char []pfxps, char []keyps, 
			String trustCert, String crl,
			String protVersion,
			String[] cipherSuites, boolean authPeer)
	throws SSLIntializtionException {
		KeyMaterial km = null;
		km = new KeyMaterial(idCert, pfxps, keyps, storeType);
		TrustMaterial tm = new TrustMaterial();
		try{
			tm.addTrustCert(trustCert);
		} catch(SSLIntializtionException ex) {
			if(authPeer) throw ex;
		}
		tm.addCRL(crl);
		Context context = new Context();
		context.addKeyMaterial(km);
		context.addTrustMaterial(tm);
		context.setAuthPeer(authPeer);

		if( protVersion == null|| "".equals( protVersion )){
			protVersion = DEFAULT_PROTOCOL_VERSION;
		}

		context.setEnabledProtocolVersion(protVersion);
		context.setEnabledCipherSuites(cipherSuites);
		SSLContext sslcontext = null;
		try{
			sslcontext = context.createSSLContext();
		}catch(Exception jex){
			throw new SSLIntializtionException("Unable create ssl context. ", jex);
		}

		return sslcontext;
	}
	public SSLContext createSSLContext() throws SSLIntializtionException {
		return theSSL.createSSLContext();
	}

	public void setConfigurator(Configurator config) {
		configurator = config;
	}

	public Configurator getConfigurator() {
		return configurator;
	}

	public void setAuthPeer(boolean  authPeer) {
		theSSL.setAuthPeer(authPeer);
	}

	public boolean authPeer() {
		return theSSL.authPeer();
	}

	public String[] setEnabledCipherSuites(String[] cipherSuites) {
		return theSSL.setEnabledCipherSuites(cipherSuites);
	}

	public String[] getEnabledCipherSuites() {
		return theSSL.getEnabledCipherSuites();
	}

	public String setEnabledProtocolVersion(String ver) {
		return theSSL.setEnabledProtocolVersion(ver);
	}

	public String getEnabledProtocolVersion() {
		return theSSL.getEnabledProtocolVersion();
	}

	public void addKeyMaterial(KeyMaterial keyMaterial) {
		theSSL.addKeyMaterial(keyMaterial);
	}

	public void addTrustMaterial(TrustMaterial trustMaterial) {
		theSSL.addTrustMaterial(trustMaterial);
	}

	/**
	 * The trust path is stored before createKeyMaterial runs so that KeyMaterial can extend the
	 * chain from that file, and createKeyMaterial zero-fills the password arrays taken from
	 * config. Without an Option, the auth-peer flag, version and cipher suites stay as they were.
	 */
	public void init(Configurator config, int mode ) throws SSLIntializtionException {
		String keystore_file = config.getKeyStore();
		String keystore_type = config.getKeyStroeType();

		char[] store_ps = config.getStorePassword();
		char[] key_ps = config.getKeyPassword();
		String trust_cert_file = config.getTrustCert();
		trustCertPath=trust_cert_file;
		String crl_file = config.getCRL();

		KeyMaterial km = createKeyMaterial(keystore_file, keystore_type, store_ps, key_ps);

		TrustMaterial tm = createTrustMaterial(trust_cert_file, crl_file);

		Option option = config.getOption();
		if(option != null) {
			boolean auth_peer = option.isEnableAuthPeer();
			String version = option.getVersion();
			String encrypt_level = option.getEncryptLevel();
			theSSL.setAuthPeer(auth_peer);
			theSSL.setEnabledProtocolVersion(version);
			// mode 1 without peer authentication
			if(mode == 1 && !auth_peer){
				// Load-DH ends up false only in this case: mode 1, no peer authentication, ADH
				// ciphers not requested and a key store loaded. Any other mode, or mode 1 with km
				// null, gives true.
				if(!option.isLoadADHCiphers() && km != null) {
					option.setLoadDH(false);
				}else {
					option.setLoadDH(true);
				}
			}else{
				option.setLoadDH(true);
			}
			theSSL.setEnabledCipherSuites(CipherMapping.getCipherList(encrypt_level, option.isLoadDH()));
		}
		addKeyMaterial(km);

		addTrustMaterial(tm);
	}

	/**
	 * Returns null without touching the arrays when the path is null, empty or names no existing
	 * file. Otherwise both password arrays are zero-filled whether loading succeeds or fails.
	 */
	KeyMaterial createKeyMaterial (String keystoreFile, String keystoreType, 
			char[] storePS, char[] keyPS) throws SSLIntializtionException {
		KeyMaterial km = null;
		if( keystoreFile != null && !keystoreFile.isEmpty() && (new File(keystoreFile)).exists()) {
			try {
				km = new KeyMaterial(keystoreFile, storePS, keyPS, keystoreType);
			} catch(SSLIntializtionException e){
				throw e;
			} catch(Exception ex) {
				throw new WrongKeyStoreException("Failed load KeyMaterial.", ex);
			} finally {
				if( null != storePS )
					Arrays.fill(storePS, (char)0);
				if( null != keyPS )
					Arrays.fill(keyPS, (char)0);
			}
		}

		return km;
	}
	TrustMaterial createTrustMaterial(String trustFile, String crlFile)
	throws SSLIntializtionException {
		TrustMaterial tm = null;

		// Returns null unless the trust file exists; the CRL is added only when its file exists
		// too.
		if( trustFile != null && !trustFile.isEmpty() && (new File (trustFile)).exists()) {
			tm = new TrustMaterial();
			tm.addTrustCert(trustFile);
			if( crlFile != null && !crlFile.isEmpty() &&(new File(crlFile)).exists()){
				tm.addCRL(crlFile);
			}
		}
		return tm;
	}
	public SSLSocketFactory createSocketFactory()
	throws SSLIntializtionException{
		try {
			return theSSL.createSocketFactory();
		} catch (Exception e) {
			throw new SSLIntializtionException("Failed to create SSLSocketFactory.",e);
		}
		
	}
	public SSLServerSocketFactory createServerSocketFactory()
	throws SSLIntializtionException {
		return theSSL.createServerSocketFactory();
	}
	public SSLEngine createSSLEngine(String peerHost, int peerPort, boolean isClient)
	throws SSLIntializtionException{
		return theSSL.createSSLEngine(peerHost, peerPort, isClient);
	}
}
