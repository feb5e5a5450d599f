package com.beldatra.imap.ssl.util;

/**
 * The central storage of constants define.
 */
public final class Constants
{

	/**
	 * SSL Version numbers
	 */
	public static final class SSLVersion
	{
		/**
		 * Standard JSSE protocol names, usable as-is with SSLContext.getInstance.
		 */
		public static final String SSLv2 = "SSLv2";
		public static final String SSLv3 = "SSLv3";
		public static final String TLSv1 = "TLSv1";

	}

	/**
	 * The encrypt intensity level
	 */
	public static final class EncryptLevel
	{
		/**
		 * Lower-case keywords; compare them with equals, not identity.
		 */
		public static final String HIGH = "high";
		public static final String MEDIUM = "medium";
		public static final String LOW = "low";
	}

	/**
	 * SSL config names
	 */
	public static final class SSLConfigItems
	{
		public static final String TRUST = "trust";
		public static final String CRL = "crl";
		public static final String KEYSTORE = "keyStore";
		public static final String SSL_ROOT = "sslRootPath";
	}

	public static final class SSLConfigNames
	{
		public static final String FILE = "file";
		public static final String TYPE = "type";
		public static final String STOREPASSWORD = "storePassword";
		public static final String KEYPASSOWRD = "keyPassword";
		public static final String PATH = "path";

	}

	/**
	 * Error codes
	 */
	public static final class ErrorCode
	{
		/**
		 * Codes run from 1 to 17 with no gaps and no repeats. A new code must take a value above
		 * 17 so existing values keep their meaning.
		 */
		public final static int UNSUPPORTED_KEYSTORE_TYPE = 1;// Keystore type is not supported
		public final static int TAMPERED_KEYSTORE_OR_WRONG_PWD = 2;// Keystore has been tampered away or Password incorrect
		public final static int KEYSTORE_FILE_NOT_EXIST = 3;// Keystore file does not exist
		public final static int UNSUPPORTED_CERT_TYPE = 4;// Certificate type is not supported
		public final static int TRUST_CERT_FILE_NOT_EXIST = 5;// Trusted certificate file does not exist

		public final static int CRL_FILE_NOT_EXIST = 6;// CRL file does not exist
		public final static int UNSUPPORTED_CRL_TYPE = 7;// CRL type is not supported
		public final static int TAMPERED_CRL = 8;// CRL has been tampered away

		public final static int KEY_MANAGER_INIT_ERROR = 9;// Wrong private key, algorithm does not match key or Wrong password
		public final static int WRONG_PRIVATE_KEY_PWD = 10;// Key password is incorrect

		public final static int NO_TRUSTED_CERT = 11;// TrustManager,No trusted certificate found
		public final static int UNSUPPORTED_PROTOCOL_VERSION = 12;// Protocol version is not supported

		/**
		 * Peer-certificate and CRL checks share one numbering with the keystore and trust errors
		 * above.
		 */
		public final static int PEER_CERT_EXPIRIED = 13;
		public final static int PEER_CERT_REVOKED = 14;
		public final static int ID_CERT_NOT_TRUSTED = 15;
		public final static int PEER_CERT_VERIFY_FAILED = 16;
		public final static int CRL_INVALID = 17;
	}
}
