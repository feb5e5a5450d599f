package com.beldatra.imap.common.asn1.topo;

import com.beldatra.imap.common.asn1.common.AsnSubmapTab;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * SEQUENCE OF AsnSubmapTab
 * 
 */
public class AsnMapIfRefreshSubmapsAckSeqOf1 extends Vector implements FStruct {

	/*
	 * Default Constructor
	 */
	public AsnMapIfRefreshSubmapsAckSeqOf1() {}

	/**
	 * The Copy-Constructor creates a duplicate of the argument struct arg.
	 */
	public AsnMapIfRefreshSubmapsAckSeqOf1(
			AsnMapIfRefreshSubmapsAckSeqOf1 arg) {
		// The copy refers to the same AsnSubmapTab objects as arg, and each element must be an
		// AsnSubmapTab or the cast throws ClassCastException.
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			addElement(((AsnSubmapTab) e.nextElement()));
		}
	}

	/**
	 * Serializes struct AsnMapIfRefreshSubmapsAckSeqOf1 to enc.
	 */
	public void serialize(Encoder enc) throws FStruException {
		// Elements are written in list order; the number returned here must be passed to
		// finishedBy afterwards.
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			((AsnSubmapTab) e.nextElement()).serialize(enc);
		}
		enc.finishedBy(seq_of_nr);
	}

	/**
	 * Deserializes struct AsnMapIfRefreshSubmapsAckSeqOf1 from dec.
	 */
	@Override
	public void deserialize(Decoder dec) throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		// Entries are appended to what the list already holds, and an empty sequence leaves it
		// unchanged.
		while (!dec.finishedBy(seq_of_nr)) {
			AsnSubmapTab tmp = new AsnSubmapTab();
			tmp.deserialize(dec);
			addElement(tmp);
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
			((AsnSubmapTab) e.nextElement()).print(os, indent + 2);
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
		// close flushes the PrintStream before the buffer is read, and the bytes become text in
		// the platform default charset.
		ps.close();
		return baos.toString();
	}
}
