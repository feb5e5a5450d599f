/*
 * Holds a Vector of AsnProgressDetail elements encoded as a sequence-of. Each element is
 * serialized in list order, and decoded elements are appended in the order they arrive.
 */
package com.beldatra.imap.common.asn1.asnprogress;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnProgressDetailList extends Vector implements FStruct {
	public AsnProgressDetailList() {
	}
	/**
	 * Adds the same element objects rather than copies, so both lists share them, and an element
	 * of another type fails the cast with ClassCastException.
	 */
	public AsnProgressDetailList(AsnProgressDetailList arg) {
		for(Enumeration e = arg.elements();e.hasMoreElements();) {
			addElement((AsnProgressDetail)e.nextElement());
		}
	}
	public void serialize(Encoder enc) throws FStruException {
		int		seq_of_nr = enc.serializeSequenceOf();
		for(Enumeration e = elements();e.hasMoreElements();) {
			(( (AsnProgressDetail)e.nextElement() ) ).serialize(enc);
		}
		enc.finishedBy(seq_of_nr);
	}
	public void deserialize(Decoder dec) throws FStruException {
		int		seq_of_nr = dec.deserializeSequenceOf();
		// finishedBy returns true once the sequence-of is exhausted, so an empty encoding adds
		// nothing, and elements are appended to whatever the list already holds.
		while(!dec.finishedBy(seq_of_nr)) {
			AsnProgressDetail tmp = new AsnProgressDetail();
			tmp.deserialize(dec);
			addElement(tmp);
		}
	}
	public void print(PrintStream os, int indent) {
	boolean	notFirst = false;
	    os.println("{ -- SEQUENCE OF --");
		for(Enumeration e = elements();e.hasMoreElements();) {
		    // Separates elements with a comma and newline, and the newline after the last element
		    // keeps the closing brace on its own line.
		    if(notFirst) {
		        os.println(',');
		    }
		    notFirst = true;
			for(int ii = 0; ii < (indent + 2);ii++)
				os.print(' ');
		    ( (AsnProgressDetail)e.nextElement() ).print(os,indent + 2);
			if(!e.hasMoreElements())
				os.println();
		}
	    for(int ii = 0; ii < indent;ii++)
	        os.print(' ');
	    os.print('}');
	}
	public void print(PrintStream os) {
		print(os,0);
	}
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return(baos.toString());
	}
}
