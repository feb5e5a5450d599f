/*
 * Stand-in for the outside BER library's formatting stream (net.commustru, served by no
 * registry): write(byte[]) prints an OCTET STRING the way FStruFormat renders it.
 */
package net.commustru.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class FormatedOutputStream extends FilterOutputStream {

	public FormatedOutputStream(PrintStream out) {
		super(out);
	}

	public void write(byte[] value) throws IOException {
		out.write(FStruFormat.convertToString(value).getBytes());
		out.flush();
	}
}
