/*
 * Stand-in for the outside BER library's decoder (net.commustru, served by no registry): reads
 * BER (definite and indefinite lengths) from a byte array.
 */
package net.commustru.fstru;

import java.math.BigInteger;
import java.util.ArrayList;

public class FStruDecoder extends Decoder {

	private final byte[] abData;
	private int iPos;
	/** Per open constructed value: {end offset or -1 when indefinite, 1 for SEQUENCE OF}. */
	private final ArrayList<int[]> lstFrames = new ArrayList<int[]>();
	private int iNextTag = -1;
	private boolean bConstructed;

	public FStruDecoder(byte[] data) {
		abData = data;
	}

	public int deserializeSequence() throws FStruException {
		return open(0);
	}

	public int deserializeSequenceOf() throws FStruException {
		return open(1);
	}

	public boolean finishedBy(int handle) throws FStruException {
		if (handle != lstFrames.size() || handle < 1)
			throw new FStruException("constructed value " + handle + " closed out of order");
		int[] frame = lstFrames.get(handle - 1);
		if (frame[1] == 1 && !atEnd())
			return false;
		while (!atEnd())
			skipValue();
		iPos = frame[0] < 0 ? iPos + 2 : frame[0];
		lstFrames.remove(handle - 1);
		return true;
	}

	public BigInteger deserializeInteger() throws FStruException {
		return new BigInteger(readNumber(2));
	}

	public int deserializeIntegerAsInt() throws FStruException {
		return deserializeInteger().intValue();
	}

	public byte[] deserializeOctetString() throws FStruException {
		return readPrimitive(4);
	}

	public boolean deserializeBoolean() throws FStruException {
		byte[] value = readPrimitive(1);
		if (value.length != 1)
			throw new FStruException("BOOLEAN of " + value.length + " octets");
		return value[0] != 0;
	}

	public int deserializeEnumeration() throws FStruException {
		return new BigInteger(readNumber(10)).intValue();
	}

	public boolean isNextOptional(int tag) throws FStruException {
		if (atEnd())
			return true;
		int pos = iPos;
		int next = readTag();
		iPos = pos;
		return next != tag;
	}

	public void setNextImplicit(int tag) {
		iNextTag = tag;
	}

	private int open(int kind) throws FStruException {
		int len = readHeader(16);
		if (!bConstructed)
			throw new FStruException("primitive value where a SEQUENCE was expected");
		lstFrames.add(new int[] { len < 0 ? -1 : iPos + len, kind });
		return lstFrames.size();
	}

	private byte[] readNumber(int universal) throws FStruException {
		byte[] value = readPrimitive(universal);
		if (value.length == 0)
			throw new FStruException("empty INTEGER");
		return value;
	}

	private byte[] readPrimitive(int universal) throws FStruException {
		int len = readHeader(universal);
		if (bConstructed || len < 0)
			throw new FStruException("constructed value where a primitive was expected");
		byte[] value = new byte[len];
		System.arraycopy(abData, iPos, value, 0, len);
		iPos += len;
		return value;
	}

	/** Reads the tag (the pending implicit one, else the universal one) and the length. */
	private int readHeader(int universal) throws FStruException {
		int expected = iNextTag < 0 ? buildTag(0, universal) : iNextTag;
		iNextTag = -1;
		int tag = readTag();
		if (tag != expected)
			throw new FStruException("tag [" + (tag >>> 24) + "," + (tag & 0xFFFFFF) + "] at offset "
				+ iPos + ", expected [" + (expected >>> 24) + "," + (expected & 0xFFFFFF) + "]");
		return readLength();
	}

	/** Reads the identifier octets; returns the tag key and sets bConstructed. */
	private int readTag() throws FStruException {
		int first = readByte();
		bConstructed = (first & 0x20) != 0;
		int number = first & 0x1F;
		if (number == 0x1F) {
			number = 0;
			int b;
			do {
				if (number > 0xFFFF)
					throw new FStruException("tag number too large");
				b = readByte();
				number = (number << 7) | (b & 0x7F);
			} while ((b & 0x80) != 0);
		}
		return buildTag(first >>> 6, number);
	}

	/** Reads the length octets; -1 for an indefinite length. */
	private int readLength() throws FStruException {
		int first = readByte();
		if (first == 0x80) {
			if (!bConstructed)
				throw new FStruException("indefinite length of a primitive value");
			return -1;
		}
		int len = first;
		if (first > 0x80) {
			if (first > 0x84)
				throw new FStruException("length of " + (first & 0x7F) + " octets");
			len = 0;
			for (int i = first & 0x7F; i > 0; i--)
				len = (len << 8) | readByte();
		}
		if (len < 0 || len > limit() - iPos)
			throw new FStruException("value of " + len + " octets runs past its end at offset " + iPos);
		return len;
	}

	private int readByte() throws FStruException {
		if (iPos >= limit())
			throw new FStruException("data truncated at offset " + iPos);
		return abData[iPos++] & 0xFF;
	}

	/** End of the innermost open value with a definite length, else of the data. */
	private int limit() {
		for (int i = lstFrames.size() - 1; i >= 0; i--)
			if (lstFrames.get(i)[0] >= 0)
				return lstFrames.get(i)[0];
		return abData.length;
	}

	/** True at the end of the innermost open value (or of the data when none is open). */
	private boolean atEnd() {
		if (lstFrames.isEmpty() || lstFrames.get(lstFrames.size() - 1)[0] >= 0)
			return iPos >= limit();
		return iPos + 1 < abData.length && abData[iPos] == 0 && abData[iPos + 1] == 0;
	}

	private void skipValue() throws FStruException {
		readTag();
		int len = readLength();
		if (len >= 0) {
			iPos += len;
			return;
		}
		lstFrames.add(new int[] { -1, 0 });
		while (!atEnd())
			skipValue();
		lstFrames.remove(lstFrames.size() - 1);
		iPos += 2;
	}
}
