/*
 * Stand-in for the maker's crypto library (not served by any registry): turns a plain
 * passphrase into the bytes a key library takes.
 */
package com.beldatra.baseutil;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class CipherCommonImpl {

	/** The UTF-8 bytes of the chars, without any padding. */
	public static byte[] decodePlainTextNoPadding(char[] plain) {
		ByteBuffer bytes = StandardCharsets.UTF_8.encode(CharBuffer.wrap(plain));
		return Arrays.copyOf(bytes.array(), bytes.limit());
	}
}
