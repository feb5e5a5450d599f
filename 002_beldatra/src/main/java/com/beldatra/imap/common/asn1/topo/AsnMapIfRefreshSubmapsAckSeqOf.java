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
public class AsnMapIfRefreshSubmapsAckSeqOf extends Vector implements FStruct {

	/*
	 * Default Constructor
	 */
	public AsnMapIfRefreshSubmapsAckSeqOf() {}

	/**
	 * The Copy-Constructor creates a duplicate of the argument struct arg.
	 */
	public AsnMapIfRefreshSubmapsAckSeqOf(
			AsnMapIfRefreshSubmapsAckSeqOf arg) {
		// The copy shares AsnSubmapTab objects with arg, and any element of another type makes the
		// cast throw ClassCastException.
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			addElement(((AsnSubmapTab) e.nextElement()));
		}
	}

	/**
	 * Serializes struct AsnMapIfRefreshSubmapsAckSeqOf to enc.
	 */
	public void serialize(Encoder enc) throws FStruException {
		// Elements are written in list order between serializeSequenceOf and the matching
		// finishedBy.
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			((AsnSubmapTab) e.nextElement()).serialize(enc);
		}
		enc.finishedBy(seq_of_nr);
	}

	/**
	 * Deserializes struct AsnMapIfRefreshSubmapsAckSeqOf from dec.
	 */
	@Override
	public void deserialize(Decoder dec) throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		// Decoding appends after existing entries, so a list that is not empty keeps its old
		// entries ahead of the decoded ones; an empty sequence adds nothing.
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
			// A newline only after the last element keeps the closing brace on its own line.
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
