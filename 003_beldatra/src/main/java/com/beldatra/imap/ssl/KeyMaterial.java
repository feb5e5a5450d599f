/*
 * Loads a key store from a stream, a file or a ready KeyStore and turns it into KeyManagers for an
 * SSLContext. Each constructor first tries to replace the loaded store with a new in-memory JKS
 * store. That store's single key entry carries a certificate chain extended with issuer
 * certificates from the trust file named by Context.getTrustCertPath(). If that path is unset or
 * the chain cannot be built, the original store is kept. The KeyManagers are then created from
 * whichever store remains, using the private key password.
 */
package com.beldatra.imap.ssl;

import com.beldatra.external.sf.ssl.SSLIntializtionException;
import com.beldatra.imap.ssl.util.MaterialFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.Principal;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;

import sun.security.x509.X509CertImpl;

/**
 * Wrap key material to be a KeyManager array for creating SSLContext.
 *
 */
public class KeyMaterial {
	private KeyStore keystore = null;
	private KeyManager [] keyManagers = null;
	private MaterialFactory theMaterialBuilder = new MaterialFactory();

	private final String SUNX509 = "SunX509";
	private static final int MAX_CERT_CHAIN_DEPTH = 10;
	/**
	 * Counts addTrustCert calls over this object's lifetime and is never reset. Reaching
	 * MAX_CERT_CHAIN_DEPTH stops the search and makes getKeyStoreEntry return null.
	 */
	private int currentDepth = 0;

	/**
	 * Constructor
	 * @param stream
	 * @param storeps
	 * @param pveps private key password
	 * @throws SSLIntializtionException
	 */
	public KeyMaterial(InputStream stream,
			            char[] storeps, char[] pveps, String keystoreType) 
	throws SSLIntializtionException {
		// The stream is not closed here, so the caller keeps it. SSLIntializtionException passes
		// through unchanged and any other failure becomes WrongKeyStoreException.
		try {
			keystore = theMaterialBuilder.loadKeyStore(stream, storeps, keystoreType);
			setKeyStoreWithAllCertificates(pveps);
			keyManagers = getKeyManagersAdapter(pveps);
		}catch(SSLIntializtionException e){
			throw e;
		}catch(Exception ex){
			throw new WrongKeyStoreException("Failed load KeyMaterial.", ex);
		}
	}

	/**
	 * Constructor
	 * @param keystoreFile
	 * @param storeps KeyStore password
	 * @param pveps private key password
	 * @param keystoreType
	 * @throws SSLIntializtionException
	 */
     public KeyMaterial( String keystoreFile,  char[] storeps, char [] pveps, 
    		             String keystoreType)
    throws SSLIntializtionException {
    	 FileInputStream fin = null;
    	try {
			fin = new FileInputStream( keystoreFile );
			keystore = theMaterialBuilder
			.loadKeyStore(fin, storeps, keystoreType);
			setKeyStoreWithAllCertificates(pveps);
			keyManagers = getKeyManagersAdapter(pveps);
		} catch(SSLIntializtionException e){
			throw e;
		} catch (Exception e){
			throw new WrongKeyStoreException("Failed load KeyMaterial.", e);
		} finally {
			// A failure to close only prints a message, so an exception from loading still
			// propagates.
			if( fin != null ) {
				try {
					fin.close();
				}catch(IOException ioex) {
					System.err.println("Close file failed");
				}
			}
		}
     }

	
	/**
	 * Constructor
	 * @param keystore
	 * @param pveps private key password
	 * @throws SSLIntializtionException
	 */
	public KeyMaterial(KeyStore keystore, char [] pveps)
	throws SSLIntializtionException {
		this.keystore = keystore;
	
		setKeyStoreWithAllCertificates(pveps);
		keyManagers = getKeyManagersAdapter(pveps);
	}

	/**
	 * Set a KeyStore with all certificate chain from top to bottom.
	 * @param ps
	 * @throws SSLIntializtionException
	 */
	private void setKeyStoreWithAllCertificates(char[] ps)
	throws SSLIntializtionException {
		KeyStore ks = getKeyStoreWithAllCertificates(ps);
		if( ks != null ) {
			keystore = ks;
		}

	}

	/**
	 * Query key details from key store and add the certificates
	 * from trust store, put them all in a new key store.
	 * @param ps
	 * @return the new key store, or null if it could not be built
	 * @throws SSLIntializtionException
	 */
	private KeyStore getKeyStoreWithAllCertificates(char[] ps)
			throws SSLIntializtionException {
		String trustFilePath= Context.getTrustCertPath();
		
		if(null!=trustFilePath && !trustFilePath.isEmpty() && (new File(Context.getTrustCertPath())).exists()){
		   return getKeyStoreEntry(ps);
		}
	       return null;	
	}
	private KeyStore getKeyStoreEntry(char[] ps) throws SSLIntializtionException {
		KeyStore newKeystore = null;
		String alias = "";
		Key key = null;
		java.security.cert.Certificate [] certificates = null;
		
		
		
		try {
			// A JKS store loaded from a null stream starts empty.
			newKeystore =KeyStore.getInstance("JKS");
			newKeystore.load(null, ps);
			Enumeration<String> aliases = keystore.aliases();
			// Only the last alias enumerated is kept, so with several entries only that one is
			// used. Its key is read with the private key password ps, which also protects the
			// entry in the new store.
			while(aliases.hasMoreElements()) {
				alias = aliases.nextElement();
			}
			key = keystore.getKey(alias, ps);
			certificates = keystore.getCertificateChain(alias);
		}catch (Exception e) {
			throw new WrongKeyStoreException("Failed load KeyMaterial.", e);
		}

		final int DEFAULT_SIZE = 10;
		FileInputStream tin = null;
		Collection cers = null;
		X509Certificate [] trustCerts = null;
		try{
			tin = new FileInputStream(Context.getTrustCertPath());
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			// Every certificate in the trust file is read, in file order, as a candidate for the
			// issuer search.
			cers = cf.generateCertificates(tin);
			trustCerts = (X509Certificate[])
			cers
			.toArray(new X509Certificate[cers.size()]);
		}catch (Exception e) {
			throw new WrongTrustStoreException("Failed load trust.", e);
		} finally {
			if ( null != tin ) {
				try{
					tin.close();
				} catch (IOException ex) {
					System.err.println("Close file failed");
				}
			}
		}

		ArrayList<X509Certificate> chain =
			new ArrayList<X509Certificate>(DEFAULT_SIZE);
		// Only a stored chain of exactly one certificate is extended; a null, empty or longer
		// chain returns null, so the caller keeps the original store.
		if( null != certificates &&
				certificates.length <= 1 ) {
			if(certificates.length != 0) {
				addAllCertificates(certificates, chain, trustCerts);
			}else{
				return null;
			}
		}else{
			return null;
		}

		// Hitting the depth cap discards the partly built chain.
		if ( currentDepth == MAX_CERT_CHAIN_DEPTH ) {
			return null;
		}
		X509Certificate [] chainCerts = chain.toArray(new X509Certificate[chain.size()]);

		try {
			newKeystore.setKeyEntry(alias, key, ps, chainCerts);
		}catch(KeyStoreException eex) {
			return null;
		}

		return newKeystore;
	}
	/**
	 * Search and add certificate chain
	 */
	private void addAllCertificates(java.security.cert.Certificate[] certificates, ArrayList<X509Certificate> chain, X509Certificate[] trustCerts) {
		Principal issuer = null;
		X509CertImpl cert = null;

		if(certificates.length == 1) {
			// The casts require the certificates to be X509CertImpl instances.
			cert = (X509CertImpl)certificates[0];
			chain.add(cert);
			issuer = cert.getIssuerDN();
			addTrustCert(trustCerts, issuer, chain);
		}
	}

	private void addTrustCert(X509Certificate [] trustCerts, Principal issuer, ArrayList<X509Certificate> chain) {
		currentDepth ++;
		if(currentDepth == MAX_CERT_CHAIN_DEPTH ) {
			return;
		}
		Principal certPrincipal = null;
		Principal trustIssuer = null;

		for( int j = 0; j < trustCerts.length; ++j) {
			certPrincipal = ((X509CertImpl)trustCerts[j]).getSubjectDN();
			if( certPrincipal.equals(issuer) ) {
				chain.add(trustCerts[j]);
				trustIssuer = ((X509CertImpl)trustCerts[j]).getIssuerDN();
				if( trustIssuer.equals(certPrincipal) )
					break;
				addTrustCert(trustCerts, trustIssuer, chain);
			}
		}
	}
	/**
	 * Get KeyManager array from KeyStore with private key password.
	 * @param ps It may be null.
	 * @return
	 */
	private KeyManager [] getKeyManagersAdapter (char [] ps) 
	throws SSLIntializtionException {
		KeyManager [] kms =  null;
		try {
			KeyManagerFactory kmf = null;
			kmf = KeyManagerFactory.getInstance(SUNX509);
			kmf.init(keystore, ps);

			kms = kmf.getKeyManagers();
		}catch (Exception e) {
			throw new WrongKeyStoreException("", e);
		}

		return kms;
	}

	public KeyManager [] getKeyManagers() {
		return keyManagers;
	}

}
