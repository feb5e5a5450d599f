package com.beldatra.imap.common.asn1.topo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

/**
 * SEQUENCE OF OCTET STRING
 * 
 */
public class AsnMapIfRefreshSubmapsAckSeqOf2 extends Vector implements FStruct {

	/*
	 * Default Constructor
	 */
	public AsnMapIfRefreshSubmapsAckSeqOf2() {}

	/**
	 * The Copy-Constructor creates a duplicate of the argument struct arg.
	 */
	public AsnMapIfRefreshSubmapsAckSeqOf2(
			AsnMapIfRefreshSubmapsAckSeqOf2 arg) {
		// The same byte arrays are added, not copied, so writing into one changes both lists; each
		// element must be a byte[] or the cast throws ClassCastException.
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			addElement(((byte[]) e.nextElement()));
		}
	}

	/**
	 * Serializes struct AsnMapIfRefreshSubmapsAckSeqOf2 to enc.
	 */
	public void serialize(Encoder enc) throws FStruException {
		// Each array is written as one octet string in list order, ahead of the matching
		// finishedBy.
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			enc.serializeOctetString(((byte[]) e.nextElement()));
		}
		enc.finishedBy(seq_of_nr);
	}

	/**
	 * Deserializes struct AsnMapIfRefreshSubmapsAckSeqOf2 from dec.
	 */
	@Override
	public void deserialize(Decoder dec) throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		// Decoded arrays are appended to existing contents; an empty sequence adds nothing.
		while (!dec.finishedBy(seq_of_nr)) {
			addElement(dec.deserializeOctetString());
		}
	}

	/**
	 * Prints to os.
	 * 
	 * @param os the PrintStream to which this struct's fields will be written.
	 * @param indent the number of spaces to which the brackets { ... } will be
	 *            indented.
	 */
	public void print(PrintStream os, int indent) {
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			if (!nonePrinted) {
				os.println(',');
			}
			nonePrinted = false;

			for (int ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			os.print(FStruFormat.convertToString(
					((byte[]) e.nextElement())));
			// Only the last array is followed by a newline; two arrays at indent 0 print as "  A,"
			// then "  B", then "}".
			if (!e.hasMoreElements()) {
				os.println();
			}
		}

		for (int ii = 0; ii < indent; ii++) {
			os.print(' ');
		}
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
