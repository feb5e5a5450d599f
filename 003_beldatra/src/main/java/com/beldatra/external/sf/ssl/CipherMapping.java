package com.beldatra.external.sf.ssl;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

/**
 * Maps an encrypt level (high, medium, low) to the cipher suites of this JVM: high keeps the
 * 256-bit ciphers, medium the 128-bit and 256-bit ones, low every suite. Without loadDH the
 * (ephemeral and anonymous) Diffie-Hellman suites are left out.
 */
public class CipherMapping {

	public static String[] getCipherList(String encryptLevel, boolean loadDH) {
		String[] all = ((SSLSocketFactory) SSLSocketFactory.getDefault()).getSupportedCipherSuites();
		List<String> list = new ArrayList<String>();
		for (String suite : all) {
			boolean strong = suite.contains("_256_") || suite.contains("CHACHA20");
			boolean medium = strong || suite.contains("_128_");
			if ((!loadDH && suite.contains("_DH"))
					|| ("high".equals(encryptLevel) && !strong)
					|| ("medium".equals(encryptLevel) && !medium)) {
				continue;
			}
			list.add(suite);
		}
		return list.toArray(new String[list.size()]);
	}
}
