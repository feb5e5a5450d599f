package com.beldatra.imap.ssl;

/**
 * What Context.init needs: the key store (file, type, passwords), the trusted certificate file,
 * the CRL file and the options. Each password getter returns a fresh copy, since Context zeroes
 * the arrays it was given.
 */
public class Configurator {
	private String keyStore;
	private String keyStoreType;
	private char[] storePassword;
	private char[] keyPassword;
	private String trustCert;
	private String crl;
	private Option option;

	public Configurator(String keyStore, String keyStoreType, char[] storePassword,
			char[] keyPassword, String trustCert, String crl, Option option) {
		this.keyStore = keyStore;
		this.keyStoreType = keyStoreType;
		this.storePassword = copy(storePassword);
		this.keyPassword = copy(keyPassword);
		this.trustCert = trustCert;
		this.crl = crl;
		this.option = option;
	}

	private static char[] copy(char[] ps) {
		return ps == null ? null : ps.clone();
	}

	public String getKeyStore() {
		return keyStore;
	}

	public String getKeyStroeType() {
		return keyStoreType;
	}

	public char[] getStorePassword() {
		return copy(storePassword);
	}

	public char[] getKeyPassword() {
		return copy(keyPassword);
	}

	public String getTrustCert() {
		return trustCert;
	}

	public String getCRL() {
		return crl;
	}

	public Option getOption() {
		return option;
	}
}
