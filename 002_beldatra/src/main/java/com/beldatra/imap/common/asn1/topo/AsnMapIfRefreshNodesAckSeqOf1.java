package com.beldatra.imap.common.asn1.topo;

import com.beldatra.imap.common.asn1.topo.fromcommon.AsnNodeTab;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * SEQUENCE OF AsnNodeTab
 * 
 */
public class AsnMapIfRefreshNodesAckSeqOf1 extends Vector implements FStruct {

	/*
	 * Default Constructor
	 */
	public AsnMapIfRefreshNodesAckSeqOf1() {}

	/**
	 * The Copy-Constructor creates a duplicate of the argument struct arg.
	 */
	public AsnMapIfRefreshNodesAckSeqOf1(
			AsnMapIfRefreshNodesAckSeqOf1 arg) {
		// Both lists end up referring to the same AsnNodeTab objects, and any element of another
		// type makes the cast throw ClassCastException.
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			addElement(((AsnNodeTab) e.nextElement()));
		}
	}

	/**
	 * Serializes struct AsnMapIfRefreshNodesAckSeqOf1 to enc.
	 */
	public void serialize(Encoder enc) throws FStruException {
		// Elements are written in list order between the opening number and its matching
		// finishedBy call.
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			((AsnNodeTab) e.nextElement()).serialize(enc);
		}
		enc.finishedBy(seq_of_nr);
	}

	/**
	 * Deserializes struct AsnMapIfRefreshNodesAckSeqOf1 from dec.
	 */
	@Override
	public void deserialize(Decoder dec) throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		// The loop stops as soon as the decoder reports the sequence finished, so an empty
		// sequence leaves the list unchanged; decoded nodes are appended to what is already there.
		while (!dec.finishedBy(seq_of_nr)) {
			AsnNodeTab tmp = new AsnNodeTab();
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
			((AsnNodeTab) e.nextElement()).print(os, indent + 2);
			if (!e.hasMoreElements()) {
				os.println();
			}
		}

		for (int ii = 0; ii < indent; ii++) {
			os.print(' ');
		}
		// The brace has no trailing newline, so an enclosing print can put its comma straight
		// after it.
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
