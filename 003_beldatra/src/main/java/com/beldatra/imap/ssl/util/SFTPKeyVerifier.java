/*
 * Checks whether a password opens an SFTP private key file: JSch loads the key, the first identity
 * reports whether the decoded passphrase decrypts it, and any failure gives false.
 */
package com.beldatra.imap.ssl.util;

import com.jcraft.jsch.Identity;
import com.jcraft.jsch.JSch;
import com.beldatra.baseutil.CipherCommonImpl;

public class SFTPKeyVerifier {
	public static boolean verifyPrivateKey(String fileName, char[] password) {
		try {
			JSch jsch = new JSch();
			jsch.addIdentity(fileName);
			Identity identity = jsch.getIdentityRepository().getIdentities().get(0);
			byte[] passphrase = CipherCommonImpl.decodePlainTextNoPadding(password);
			return identity.setPassphrase(passphrase);
		} catch (Throwable e) {
			return false;
		}
	}
}
