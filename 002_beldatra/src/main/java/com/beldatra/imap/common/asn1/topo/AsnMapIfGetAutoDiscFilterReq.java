/*
 * Wraps a single user number as a one-field SEQUENCE for the fstru Encoder and Decoder, with an
 * indented text form.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public
class AsnMapIfGetAutoDiscFilterReq implements FStruct {

	public BigInteger iUserID;

	public AsnMapIfGetAutoDiscFilterReq() {
		
	}

	public AsnMapIfGetAutoDiscFilterReq(AsnMapIfGetAutoDiscFilterReq arg) {
		super();
		iUserID = arg.iUserID;
	}

	public void serialize(Encoder enc)
		throws FStruException {
		// The number returned on opening the sequence must be the one passed to finishedBy, which
		// closes this level after the single integer.
		int seq_nr = enc.serializeSequence();
		enc.serializeInteger(iUserID);
		enc.finishedBy(seq_nr);
	}

	public void deserialize(Decoder dec)
		throws FStruException {
		int seq_nr = dec.deserializeSequence();
		iUserID = dec.deserializeInteger();
		dec.finishedBy(seq_nr);
	}
	
	public void print(PrintStream os, int ind) {
		os.println("{ -- SEQUENCE --");
		for (int ii=0;ii<(ind+2);ii++)
			os.print(' ');
		os.print("iUserID = ");
		// At ind 0 the output is the header line, two spaces, "iUserID = " and the number, then
		// "}" on the next line.
		os.print((iUserID).toString());
		os.println();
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
