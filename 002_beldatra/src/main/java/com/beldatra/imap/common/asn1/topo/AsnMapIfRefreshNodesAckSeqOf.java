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
public class AsnMapIfRefreshNodesAckSeqOf extends Vector implements FStruct {

	/*
	 * Default Constructor
	 */
	public AsnMapIfRefreshNodesAckSeqOf() {}

	/**
	 * The Copy-Constructor creates a duplicate of the argument struct arg.
	 */
	public AsnMapIfRefreshNodesAckSeqOf(
			AsnMapIfRefreshNodesAckSeqOf arg) {
		// Elements are shared with arg rather than cloned, and each must be an AsnNodeTab or the
		// cast throws ClassCastException.
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			addElement(((AsnNodeTab) e.nextElement()));
		}
	}

	/**
	 * Serializes struct AsnMapIfRefreshNodesAckSeqOf to enc.
	 */
	public void serialize(Encoder enc) throws FStruException {
		// The number returned here must be passed back to finishedBy once every element has been
		// written in list order.
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			((AsnNodeTab) e.nextElement()).serialize(enc);
		}
		enc.finishedBy(seq_of_nr);
	}

	/**
	 * Deserializes struct AsnMapIfRefreshNodesAckSeqOf from dec.
	 */
	@Override
	public void deserialize(Decoder dec) throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		// Decoding appends to the current contents, so start from an empty list to hold only the
		// decoded nodes; an empty sequence adds nothing.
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
