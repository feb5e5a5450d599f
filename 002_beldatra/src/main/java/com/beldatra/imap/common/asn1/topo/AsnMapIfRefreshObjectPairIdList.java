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
 * SEQUENCE OF AsnMapIfRefreshObjectPairId
 * 
 */
public class AsnMapIfRefreshObjectPairIdList extends Vector implements FStruct {

	/*
	 * Default Constructor
	 */
	public AsnMapIfRefreshObjectPairIdList() {}

	/**
	 * The Copy-Constructor creates a duplicate of the argument struct arg.
	 */
	public AsnMapIfRefreshObjectPairIdList(
			AsnMapIfRefreshObjectPairIdList arg) {
		// The same AsnMapIfRefreshObjectPairId objects end up in both lists, so the copy does not
		// isolate element changes; any other element type makes the cast throw ClassCastException.
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			addElement(((AsnMapIfRefreshObjectPairId) e.nextElement()));
		}
	}

	/**
	 * Serializes struct AsnMapIfRefreshObjectPairIdList to enc.
	 */
	public void serialize(Encoder enc) throws FStruException {
		// Elements are written in list order, and the closing finishedBy must receive the number
		// opened here.
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			((AsnMapIfRefreshObjectPairId) e.nextElement()).serialize(enc);
		}
		enc.finishedBy(seq_of_nr);
	}

	/**
	 * Deserializes struct AsnMapIfRefreshObjectPairIdList from dec.
	 */
	@Override
	public void deserialize(Decoder dec) throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		// Decoded pairs are appended to the current contents; an empty sequence adds nothing.
		while (!dec.finishedBy(seq_of_nr)) {
			AsnMapIfRefreshObjectPairId tmp = new AsnMapIfRefreshObjectPairId();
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
			((AsnMapIfRefreshObjectPairId) e.nextElement()).print(os, indent + 2);
			// The newline comes only after the last element, so the closing brace starts on its
			// own line.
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
