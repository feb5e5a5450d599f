/*
 * Stand-in for the host's message packet (header with the command code, and the encoded body), as
 * carried between the client and the message server stand-in.
 */
package com.beldatra.iview.communicate;

public class MSGPacketExt {

	/** The packet header: the command code that tells what the body is. */
	public static class MSGHeader {
		public int cmdCode;
	}

	public MSGHeader mheader = new MSGHeader();

	private final byte[] data;

	public MSGPacketExt(int cmdCode, byte[] data) {
		mheader.cmdCode = cmdCode;
		this.data = data;
	}

	public int getCmdCode() {
		return mheader.cmdCode;
	}

	public byte[] getData() {
		return data;
	}
}
