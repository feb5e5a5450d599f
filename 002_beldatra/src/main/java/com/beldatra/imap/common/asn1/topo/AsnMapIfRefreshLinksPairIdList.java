package com.beldatra.imap.common.asn1.topo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * SEQUENCE OF AsnMapIfRefreshLinksPairId
 * 
 */
public class AsnMapIfRefreshLinksPairIdList extends Vector implements FStruct {

	/*
	 * Default Constructor
	 */
	public AsnMapIfRefreshLinksPairIdList() {}

	/**
	 * The Copy-Constructor creates a duplicate of the argument struct arg.
	 */
	public AsnMapIfRefreshLinksPairIdList(
			AsnMapIfRefreshLinksPairIdList arg) {
		// The new list holds the same element objects as arg, so a change to one element shows in
		// both lists; each element must be an AsnMapIfRefreshLinksPairId or the cast throws
		// ClassCastException.
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			addElement(((AsnMapIfRefreshLinksPairId) e.nextElement()));
		}
	}

	/**
	 * Serializes struct AsnMapIfRefreshLinksPairIdList to enc.
	 */
	public void serialize(Encoder enc) throws FStruException {
		// Elements are written in list order, between the number opening the sequence and the
		// finishedBy call that closes it.
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			((AsnMapIfRefreshLinksPairId) e.nextElement()).serialize(enc);
		}
		enc.finishedBy(seq_of_nr);
	}

	/**
	 * Deserializes struct AsnMapIfRefreshLinksPairIdList from dec.
	 */
	@Override
	public void deserialize(Decoder dec) throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		// Decoded elements are appended after whatever the list already holds, and an empty
		// sequence adds nothing.
		while (!dec.finishedBy(seq_of_nr)) {
			AsnMapIfRefreshLinksPairId tmp = new AsnMapIfRefreshLinksPairId();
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
			// A comma goes before every element but the first, and a newline only after the last,
			// so two elements print as "  A," then "  B" at indent 0.
			if (!nonePrinted) {
				os.println(',');
			}
			nonePrinted = false;

			for (int ii = 0; ii < indent + 2; ii++) {
				os.print(' ');
			}
			((AsnMapIfRefreshLinksPairId) e.nextElement()).print(os, indent + 2);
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
