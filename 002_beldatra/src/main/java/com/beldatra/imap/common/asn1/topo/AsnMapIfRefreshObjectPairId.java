package com.beldatra.imap.common.asn1.topo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

/**
 * SEQUENCE
 * 
 */
public class AsnMapIfRefreshObjectPairId implements FStruct {

	public byte[] strObjectID;
	public byte[] strParentSubmapId;
	public BigInteger iChecksum;

	/*
	 * Default Constructor
	 */
	public AsnMapIfRefreshObjectPairId() {}

	/**
	 * The Copy-Constructor creates a duplicate of the argument struct arg.
	 */
	public AsnMapIfRefreshObjectPairId(
			AsnMapIfRefreshObjectPairId arg) {
		// Both arrays in arg must be non-null, since their lengths are read; each array is copied,
		// so later writes to arg's bytes do not reach this struct.
		strObjectID = new byte[arg.strObjectID.length];
		System.arraycopy(arg.strObjectID, 0, strObjectID, 0,
				arg.strObjectID.length);
		strParentSubmapId = new byte[arg.strParentSubmapId.length];
		System.arraycopy(arg.strParentSubmapId, 0, strParentSubmapId, 0,
				arg.strParentSubmapId.length);
		// BigInteger is immutable, so sharing the reference still keeps the copy independent.
		iChecksum = arg.iChecksum;
	}

	/**
	 * Serializes struct AsnMapIfRefreshObjectPairId to enc.
	 */
	public void serialize(Encoder enc) throws FStruException {
		// The field order strObjectID, strParentSubmapId, iChecksum here must match the order
		// deserialize reads them in.
		int seq_nr = enc.serializeSequence();
		enc.serializeOctetString(strObjectID);
		enc.serializeOctetString(strParentSubmapId);
		enc.serializeInteger(iChecksum);
		enc.finishedBy(seq_nr);
	}

	/**
	 * Deserializes struct AsnMapIfRefreshObjectPairId from dec.
	 */
	@Override
	public void deserialize(Decoder dec) throws FStruException {
		int seq_nr = dec.deserializeSequence();
		strObjectID = dec.deserializeOctetString();
		strParentSubmapId = dec.deserializeOctetString();
		// Fields are read in the order serialize wrote them; reordering either side misreads the
		// data.
		iChecksum = dec.deserializeInteger();

		dec.finishedBy(seq_nr);
	}

	/**
	 * Prints to os.
	 * 
	 * @param os the PrintStream to which this struct's fields will be written.
	 * @param indent the number of spaces to which the brackets { ... } will be
	 *            indented.
	 */
	public void print(PrintStream os, int indent) {
		os.println("{ -- SEQUENCE --");

		for (int ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("strObjectID = ");
		os.print(FStruFormat.convertToString(strObjectID));
		os.println(',');

		for (int ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("strParentSubmapId = ");
		os.print(FStruFormat.convertToString(strParentSubmapId));
		os.println(',');

		for (int ii = 0; ii < indent + 2; ii++) {
			os.print(' ');
		}
		os.print("iChecksum = ");
		// iChecksum must be non-null here, or toString throws NullPointerException.
		os.print(iChecksum.toString());
		os.println();

		for (int ii = 0; ii < indent; ii++) {
			os.print(' ');
		}
		// No newline after the brace, so an enclosing list can put its comma directly after it.
		os.print('}');
	}

	/**
	 * Prints to os.
	 * 
	 * @param os the PrintStream to which this struct's fields will be written.
	 */
	public void print(PrintStream os) {
		print(os, 0);
	}

	/**
	 * Returns the text-representation of this Struct.
	 */
	@Override
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
