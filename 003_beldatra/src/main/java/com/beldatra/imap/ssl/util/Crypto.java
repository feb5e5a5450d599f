/*
 * Declares two byte-array-to-byte-array operations, encrypt and decrypt.
 */
package com.beldatra.imap.ssl.util;

public interface Crypto
{
	byte[] encrypt(byte[] plain);

	byte[] decrypt(byte[] secureData);

}
