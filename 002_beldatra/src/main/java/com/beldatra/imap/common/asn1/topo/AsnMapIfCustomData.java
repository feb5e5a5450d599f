/*
 * Carries a user number, two mode integers and a default submap identifier as bytes, and moves
 * them to and from an encoded SEQUENCE with the fstru Encoder and Decoder. All four fields are
 * mandatory in this layout: serialize writes each, and deserialize reads them back in the same
 * order.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public
class AsnMapIfCustomData implements FStruct {

	public BigInteger iUserID;
	public BigInteger iShowLinkMode;
	public BigInteger iMultiViewMode;
	public byte[] strDftSubmapID;

	public AsnMapIfCustomData() {
		
	}

	/**
	 * The byte array is copied, so the two objects never share it; the BigInteger fields need no
	 * copy because BigInteger is immutable.
	 */
	public AsnMapIfCustomData(AsnMapIfCustomData arg) {
		super();
		iUserID = arg.iUserID;
		iShowLinkMode = arg.iShowLinkMode;
		iMultiViewMode = arg.iMultiViewMode;
		strDftSubmapID = new byte[arg.strDftSubmapID.length];
		System.arraycopy(arg.strDftSubmapID, 0, strDftSubmapID, 0, arg.strDftSubmapID.length);
	}

	public void serialize(Encoder enc)
		throws FStruException {
		int seq_nr = enc.serializeSequence();
		enc.serializeInteger(iUserID);
		enc.serializeInteger(iShowLinkMode);
		enc.serializeInteger(iMultiViewMode);
		enc.serializeOctetString(strDftSubmapID);
		enc.finishedBy(seq_nr);
	}

	public void deserialize(Decoder dec)
		throws FStruException {
		// No field is looked up by tag here, so these reads must stay in the same order as the
		// writes in serialize.
		int seq_nr = dec.deserializeSequence();
		iUserID = dec.deserializeInteger();
		iShowLinkMode = dec.deserializeInteger();
		iMultiViewMode = dec.deserializeInteger();
		strDftSubmapID = dec.deserializeOctetString();
		dec.finishedBy(seq_nr);
	}
	
	public void print(PrintStream os, int ind) {
		os.println("{ -- SEQUENCE --");
		for (int ii=0;ii<(ind+2);ii++)
			os.print(' ');
		os.print("iUserID = ");
		os.print((iUserID).toString());
		os.println(',');
		for (int ii=0;ii<(ind+2);ii++)
			os.print(' ');
		os.print("iShowLinkMode = ");
		os.print((iShowLinkMode).toString());
		os.println(',');
		for (int ii=0;ii<(ind+2);ii++)
			os.print(' ');
		os.print("iMultiViewMode = ");
		os.print((iMultiViewMode).toString());
		os.println(',');
		for (int ii=0;ii<(ind+2);ii++)
			os.print(' ');
		// FStruFormat.convertToString produces the text for the raw bytes; the last field ends
		// with a newline instead of a comma.
		os.print("strDftSubmapID = ");
		os.print(FStruFormat.convertToString(strDftSubmapID));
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
