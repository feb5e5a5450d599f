/*
 * Stand-in for the outside BER library's encoder contract (net.commustru, served by no registry).
 * FStruEncoder is the BER implementation.
 */
package net.commustru.fstru;

import java.math.BigInteger;

public abstract class Encoder {

	/** Tag key of (class, number): class 0 UNIVERSAL, 1 APPLICATION, 2 CONTEXT, 3 PRIVATE. */
	public static int buildTag(int tagClass, int tagNumber) {
		return (tagClass << 24) | tagNumber;
	}

	/** Opens a SEQUENCE (or the pending implicit tag); returns the handle for finishedBy. */
	public abstract int serializeSequence() throws FStruException;

	/** Opens a SEQUENCE OF; its element count is the content itself. */
	public abstract int serializeSequenceOf() throws FStruException;

	/** Closes the constructed value opened under handle and writes its length. */
	public abstract void finishedBy(int handle) throws FStruException;

	public abstract void serializeInteger(BigInteger value) throws FStruException;

	public abstract void serializeInteger(int value) throws FStruException;

	public abstract void serializeOctetString(byte[] value) throws FStruException;

	public abstract void serializeBoolean(boolean value) throws FStruException;

	public abstract void serializeEnumeration(int value) throws FStruException;

	/** The next value is written under tag (a buildTag key) instead of its universal tag. */
	public abstract void setNextImplicit(int tag) throws FStruException;
}
