/*
 * Stand-in for the maker's crypto library (not served by any registry): AES-GCM on texts. The
 * default key is this machine's own, made on first use and kept in ~/.beldatra/aes.key; a text
 * encrypted elsewhere does not decrypt here.
 */
package com.beldatra.external.cbb.baseutil;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCipher {

	private static final File KEY_FILE = new File(System.getProperty("user.home"), ".beldatra/aes.key");

	private static SecretKey defaultKey;

	public static synchronized SecretKey defaultKey() throws CipherException {
		try {
			if (defaultKey == null && KEY_FILE.exists()) {
				defaultKey = new SecretKeySpec(Files.readAllBytes(KEY_FILE.toPath()), "AES");
			} else if (defaultKey == null) {
				KeyGenerator generator = KeyGenerator.getInstance("AES");
				generator.init(256);
				defaultKey = generator.generateKey();
				KEY_FILE.getParentFile().mkdirs();
				Files.write(KEY_FILE.toPath(), defaultKey.getEncoded());
				KEY_FILE.setReadable(false, false);
				KEY_FILE.setReadable(true, true);
			}
			return defaultKey;
		} catch (Exception e) {
			throw new CipherException("No AES key", e);
		}
	}

	/** Base64 of a random IV followed by the AES-GCM cipher text of the UTF-8 bytes. */
	public static char[] encrypt(char[] plain, SecretKey key) throws CipherException {
		try {
			byte[] iv = new byte[12];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
			ByteBuffer in = StandardCharsets.UTF_8.encode(CharBuffer.wrap(plain));
			ByteBuffer out = ByteBuffer.allocate(iv.length + cipher.getOutputSize(in.remaining()));
			out.put(iv);
			cipher.doFinal(in, out);
			return Base64.getEncoder().encodeToString(out.array()).toCharArray();
		} catch (Exception e) {
			throw new CipherException("Encryption failed", e);
		}
	}

	public static char[] decrypt(char[] text, SecretKey key) throws CipherException {
		try {
			byte[] data = Base64.getDecoder().decode(new String(text));
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, data, 0, 12));
			byte[] plain = cipher.doFinal(data, 12, data.length - 12);
			CharBuffer chars = StandardCharsets.UTF_8.decode(ByteBuffer.wrap(plain));
			char[] result = new char[chars.remaining()];
			chars.get(result);
			return result;
		} catch (Exception e) {
			throw new CipherException("Decryption failed", e);
		}
	}
}
