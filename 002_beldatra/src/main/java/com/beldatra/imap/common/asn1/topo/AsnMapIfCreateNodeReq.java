/*
 * Carries a user number, an AsnNodeTab node and an optional security descriptor, and moves them to
 * and from an encoded SEQUENCE through the fstru Encoder and Decoder. Fields are written and read
 * in the same fixed order, and the descriptor is present on the wire only when it is non-null.
 */
package com.beldatra.imap.common.asn1.topo;

import com.beldatra.imap.common.asn1.topo.fromcommon.AsnNodeTab;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public
class AsnMapIfCreateNodeReq implements FStruct {

	public BigInteger iUserID;
	public AsnNodeTab oNode = new AsnNodeTab();
	public byte[] strSecurityDescriptor = null;

	public AsnMapIfCreateNodeReq() {
		
	}

	/**
	 * The descriptor array is duplicated, so the copy can change its bytes without touching arg;
	 * iUserID is an immutable BigInteger and is shared.
	 */
	public AsnMapIfCreateNodeReq(AsnMapIfCreateNodeReq arg) {
		super();
		iUserID = arg.iUserID;
		oNode = new AsnNodeTab(arg.oNode);
		if (arg.strSecurityDescriptor != null) {
			strSecurityDescriptor = new byte[arg.strSecurityDescriptor.length];
			System.arraycopy(arg.strSecurityDescriptor, 0,
					strSecurityDescriptor, 0, arg.strSecurityDescriptor.length);
		}
	}

	public void serialize(Encoder enc)
		throws FStruException {
		int seq_nr = enc.serializeSequence();
		enc.serializeInteger(iUserID);
		oNode.serialize(enc);
		if (strSecurityDescriptor != null)
			enc.serializeOctetString(strSecurityDescriptor);
		enc.finishedBy(seq_nr);
	}

	public void deserialize(Decoder dec)
		throws FStruException {
		int seq_nr = dec.deserializeSequence();
		iUserID = dec.deserializeInteger();
		oNode.deserialize(dec);
		// The descriptor is read only when isNextOptional returns false for the tag built from (0,
		// 4). Otherwise the field keeps its current value, which is null on a new instance.
		if (!dec.isNextOptional(Decoder.buildTag(0, 4)))
			strSecurityDescriptor = dec.deserializeOctetString();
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
		os.print("oNode = ");
		oNode.print(os, ind+2);
		os.println(',');
		// Without a descriptor, the comma after oNode ends its line and the closing brace follows
		// directly.
		if (strSecurityDescriptor != null) {
			for (int ii=0;ii<(ind+2);ii++)
				os.print(' ');
			os.print("strSecurityDescriptor = ");
			os.print(FStruFormat.convertToString(strSecurityDescriptor));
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
