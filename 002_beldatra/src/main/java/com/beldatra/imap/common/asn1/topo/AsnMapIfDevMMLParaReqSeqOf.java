/*
 * Keeps an ordered list of BigInteger values and encodes, decodes and prints it as a SEQUENCE OF
 * integers with the fstru Encoder and Decoder. Unlike lists of structures, the integers are
 * written and read directly by the encoder and decoder, and printed in decimal.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public
class AsnMapIfDevMMLParaReqSeqOf extends Vector
	implements FStruct {

	public AsnMapIfDevMMLParaReqSeqOf() {
		
	}

	/**
	 * Elements are cast to BigInteger, so any other type in arg throws ClassCastException.
	 * BigInteger is immutable, so sharing the objects cannot let one list change the other's
	 * values.
	 */
	public AsnMapIfDevMMLParaReqSeqOf(AsnMapIfDevMMLParaReqSeqOf arg) {
		super();
		Enumeration e = arg.elements();
		while (e.hasMoreElements())
			addElement((BigInteger) e.nextElement());
	}

	public void serialize(Encoder enc)
		throws FStruException {
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements())
			enc.serializeInteger((BigInteger) e.nextElement());
		enc.finishedBy(seq_of_nr);
	}

	public void deserialize(Decoder dec)
		throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		while (!dec.finishedBy(seq_of_nr)) {
			// Each integer is appended after any existing elements; the loop ends when the decoder
			// reports that the sequence opened above is finished.
			addElement(dec.deserializeInteger());
		}
	}
	
	public void print(PrintStream os, int ind) {
		boolean firstDone = false;
		os.println("{ -- SEQUENCE OF --");
		Enumeration e = elements();
		while (e.hasMoreElements()) {
			if (firstDone)
				os.println(',');
			else
				firstDone = true;
			for (int ii=0;ii<(ind+2);ii++)
				os.print(' ');
			os.print((((BigInteger) e.nextElement()).toString()));
			if (!e.hasMoreElements())
				os.println();
		}
		for (int ii=0;ii<(ind);ii++)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os, 0);
	}

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
