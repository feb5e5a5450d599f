/*
 * Stand-in for the outside BER library's encoder (net.commustru, served by no registry): writes
 * BER with definite lengths. Each open constructed value is buffered and written as
 * tag, length, content when finishedBy closes it.
 */
package net.commustru.fstru;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.ArrayList;

public class FStruEncoder extends Encoder {

	/** Index 0 holds the finished output; one more per open constructed value. */
	private final ArrayList<ByteArrayOutputStream> lstFrames = new ArrayList<ByteArrayOutputStream>();
	private final ArrayList<Integer> lstFrameTags = new ArrayList<Integer>();
	private int iNextTag = -1;

	public FStruEncoder() {
		lstFrames.add(new ByteArrayOutputStream());
	}

	/** The encoding of everything serialized so far. */
	public byte[] toByteArray() throws FStruException {
		if (lstFrames.size() > 1)
			throw new FStruException("a constructed value is still open");
		return lstFrames.get(0).toByteArray();
	}

	public int serializeSequence() throws FStruException {
		lstFrameTags.add(takeTag(16));
		lstFrames.add(new ByteArrayOutputStream());
		return lstFrames.size() - 1;
	}

	public int serializeSequenceOf() throws FStruException {
		return serializeSequence();
	}

	public void finishedBy(int handle) throws FStruException {
		if (handle != lstFrames.size() - 1 || handle < 1)
			throw new FStruException("constructed value " + handle + " closed out of order");
		byte[] content = lstFrames.remove(handle).toByteArray();
		write(lstFrameTags.remove(handle - 1), true, content);
	}

	public void serializeInteger(BigInteger value) throws FStruException {
		if (value == null)
			throw new FStruException("INTEGER value missing");
		write(takeTag(2), false, value.toByteArray());
	}

	public void serializeInteger(int value) throws FStruException {
		serializeInteger(BigInteger.valueOf(value));
	}

	public void serializeOctetString(byte[] value) throws FStruException {
		if (value == null)
			throw new FStruException("OCTET STRING value missing");
		write(takeTag(4), false, value);
	}

	public void serializeBoolean(boolean value) throws FStruException {
		write(takeTag(1), false, new byte[] { (byte) (value ? 0xFF : 0) });
	}

	public void serializeEnumeration(int value) throws FStruException {
		write(takeTag(10), false, BigInteger.valueOf(value).toByteArray());
	}

	public void setNextImplicit(int tag) {
		iNextTag = tag;
	}

	/** The pending implicit tag (used once), else the universal one. */
	private int takeTag(int universal) {
		int tag = iNextTag < 0 ? buildTag(0, universal) : iNextTag;
		iNextTag = -1;
		return tag;
	}

	private void write(int tag, boolean constructed, byte[] content) {
		ByteArrayOutputStream out = lstFrames.get(lstFrames.size() - 1);
		int number = tag & 0xFFFFFF;
		int first = ((tag >>> 24) << 6) | (constructed ? 0x20 : 0);
		if (number < 31) {
			out.write(first | number);
		} else {
			out.write(first | 0x1F);
			for (int shift = (31 - Integer.numberOfLeadingZeros(number)) / 7 * 7; shift > 0; shift -= 7)
				out.write(0x80 | ((number >>> shift) & 0x7F));
			out.write(number & 0x7F);
		}
		int len = content.length;
		if (len < 128) {
			out.write(len);
		} else {
			int n = (39 - Integer.numberOfLeadingZeros(len)) / 8;
			out.write(0x80 | n);
			for (int i = n - 1; i >= 0; i--)
				out.write(len >>> (8 * i));
		}
		out.write(content, 0, len);
	}
}
