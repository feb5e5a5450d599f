/*
 * Stand-in for the outside BER library's decoder contract (net.commustru, served by no registry).
 * FStruDecoder is the BER implementation.
 */
package net.commustru.fstru;

import java.math.BigInteger;

public abstract class Decoder {

	/** Same key as Encoder.buildTag. */
	public static int buildTag(int tagClass, int tagNumber) {
		return Encoder.buildTag(tagClass, tagNumber);
	}

	public abstract int deserializeSequence() throws FStruException;

	public abstract int deserializeSequenceOf() throws FStruException;

	/**
	 * SEQUENCE: skips what is left unread and closes it (true). SEQUENCE OF: true and closed at its
	 * end, else false with nothing consumed.
	 */
	public abstract boolean finishedBy(int handle) throws FStruException;

	public abstract BigInteger deserializeInteger() throws FStruException;

	public abstract int deserializeIntegerAsInt() throws FStruException;

	public abstract byte[] deserializeOctetString() throws FStruException;

	public abstract boolean deserializeBoolean() throws FStruException;

	public abstract int deserializeEnumeration() throws FStruException;

	/** True when the next member is absent: its enclosing value ended or another tag follows. */
	public abstract boolean isNextOptional(int tag) throws FStruException;

	public abstract void setNextImplicit(int tag) throws FStruException;
}
