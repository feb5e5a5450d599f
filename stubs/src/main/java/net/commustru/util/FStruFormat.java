/*
 * Stand-in for the outside BER library's value formatter (net.commustru, served by no registry):
 * an OCTET STRING as quoted text when every octet is printable ASCII, else as '..'H hex.
 */
package net.commustru.util;

public final class FStruFormat {

	private FStruFormat() {
	}

	public static String convertToString(byte[] value) {
		StringBuilder sb = new StringBuilder();
		for (byte b : value) {
			if (b < 0x20 || b > 0x7E) {
				sb.setLength(0);
				for (byte h : value)
					sb.append(String.format("%02X", h & 0xFF));
				return "'" + sb + "'H";
			}
			sb.append((char) b);
		}
		return "\"" + sb + "\"";
	}
}
