/*
 * Keeps an ordered list of byte arrays and encodes, decodes and prints it as a SEQUENCE OF octet
 * strings with the fstru Encoder and Decoder. Each array is written and read by the encoder and
 * decoder directly, and shown as text through FStruFormat.convertToString.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public
class AsnMapIfGetAutoDiscFilterAckSeqOf extends Vector
	implements FStruct {

	public AsnMapIfGetAutoDiscFilterAckSeqOf() {
		
	}

	/**
	 * Only the list is new: the byte arrays are shared with arg, so changing bytes in an element
	 * of one list changes the other's too.
	 */
	public AsnMapIfGetAutoDiscFilterAckSeqOf(AsnMapIfGetAutoDiscFilterAckSeqOf arg) {
		super();
		Enumeration e = arg.elements();
		while (e.hasMoreElements())
			addElement((byte[]) e.nextElement());
	}

	public void serialize(Encoder enc)
		throws FStruException {
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements())
			enc.serializeOctetString((byte[]) e.nextElement());
		enc.finishedBy(seq_of_nr);
	}

	public void deserialize(Decoder dec)
		throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		while (!dec.finishedBy(seq_of_nr)) {
			// Each decoded octet string becomes one new element at the end of the list, until the
			// sequence opened above is finished.
			addElement(dec.deserializeOctetString());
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
			os.print(FStruFormat.convertToString((byte[]) e.nextElement()));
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
