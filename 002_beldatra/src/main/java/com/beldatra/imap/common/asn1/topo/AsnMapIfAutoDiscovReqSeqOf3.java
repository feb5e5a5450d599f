/*
 * Keeps an ordered list of AsnDefaultSnmpPara values and turns it into and out of an encoded
 * SEQUENCE OF with the fstru Encoder and Decoder, and into indented text. The list frames the
 * sequence, and each element serializes, deserializes and prints itself.
 */
package com.beldatra.imap.common.asn1.topo;

import com.beldatra.imap.common.asn1.common.AsnDefaultSnmpPara;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public
class AsnMapIfAutoDiscovReqSeqOf3 extends Vector
	implements FStruct {

	public AsnMapIfAutoDiscovReqSeqOf3() {
		
	}

	public AsnMapIfAutoDiscovReqSeqOf3(AsnMapIfAutoDiscovReqSeqOf3 arg) {
		super();
		Enumeration e = arg.elements();
		while (e.hasMoreElements())
			addElement((AsnDefaultSnmpPara) e.nextElement());
	}

	public void serialize(Encoder enc)
		throws FStruException {
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements())
			((AsnDefaultSnmpPara) e.nextElement())
				.serialize(enc);
		enc.finishedBy(seq_of_nr);
	}

	public void deserialize(Decoder dec)
		throws FStruException {
		// The open call yields a nesting number that finishedBy checks on each pass, so elements
		// are read until that level ends; an empty sequence leaves the list unchanged.
		int seq_of_nr = dec.deserializeSequenceOf();
		while (!dec.finishedBy(seq_of_nr)) {
			AsnDefaultSnmpPara tmp = new AsnDefaultSnmpPara();
			tmp.deserialize(dec);
			addElement(tmp);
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
			((AsnDefaultSnmpPara) e.nextElement()).print(os, ind+2);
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

	/**
	 * Renders print at indent 0 into memory. Closing the PrintStream flushes it before the bytes
	 * are turned into a String with the platform default charset.
	 */
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}
}
