package com.beldatra.imap.common.asn1.topo;

import com.beldatra.imap.common.asn1.common.AsnSimNode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * SEQUENCE OF AsnSimNode
 * 
 */
public class AsnMapIfRefreshNodesAckSeqOf2 extends Vector implements FStruct {

	/*
	 * Default Constructor
	 */
	public AsnMapIfRefreshNodesAckSeqOf2() {}

	/**
	 * The Copy-Constructor creates a duplicate of the argument struct arg.
	 */
	public AsnMapIfRefreshNodesAckSeqOf2(
			AsnMapIfRefreshNodesAckSeqOf2 arg) {
		// The copy refers to the same AsnSimNode objects as arg, and every element must be an
		// AsnSimNode or the cast throws ClassCastException.
		Enumeration e = arg.elements();
		while (e.hasMoreElements()) {
			addElement(((AsnSimNode) e.nextElement()));
		}
	}

	/**
	 * Serializes struct AsnMapIfRefreshNodesAckSeqOf2 to enc.
	 */
	public void serialize(Encoder enc) throws FStruException {
		// Nodes are written in list order, and finishedBy must get the number returned by
		// serializeSequenceOf.
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			((AsnSimNode) e.nextElement()).serialize(enc);
		}
		enc.finishedBy(seq_of_nr);
	}

	/**
	 * Deserializes struct AsnMapIfRefreshNodesAckSeqOf2 from dec.
	 */
	@Override
	public void deserialize(Decoder dec) throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		// New nodes are appended after existing ones; an empty sequence ends the loop at once and
		// adds nothing.
		while (!dec.finishedBy(seq_of_nr)) {
			AsnSimNode tmp = new AsnSimNode();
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
			((AsnSimNode) e.nextElement()).print(os, indent + 2);
			// Only the last element is followed by a newline; e.g. two nodes at indent 2 print "
			// A," then "    B", then "  }".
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
