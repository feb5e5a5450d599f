/*
 * Holds a request made of a user id, a nested record-count value and an object id, and writes or
 * reads it as one encoded SEQUENCE in that fixed field order. print renders the fields as an
 * indented block and toString captures that text.
 */
package com.beldatra.imap.common.asn1.topo;

import com.beldatra.imap.common.asn1.common.AsnEnumTopoRecords;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnMapIfLoadViewsReq implements FStruct 
{

	public BigInteger iUserID;
/**
 * Created up front because deserialize fills this object in place instead of assigning a new one.
 */
public AsnEnumTopoRecords iRecNum = new AsnEnumTopoRecords ();
public BigInteger iObjID;

	public AsnMapIfLoadViewsReq()
	{}

	/**
	 * The BigInteger fields are shared, which is harmless since BigInteger is immutable; iRecNum
	 * gets its own copy.
	 */
	public AsnMapIfLoadViewsReq(AsnMapIfLoadViewsReq arg)
	{
		this.iUserID = arg.iUserID;
		this.iRecNum = new AsnEnumTopoRecords (arg.iRecNum);
		this.iObjID = arg.iObjID;
	}

	public void serialize(Encoder enc) throws FStruException
	{
		int seq_nr = enc.serializeSequence();
		enc.serializeInteger(iUserID);
		this.iRecNum.serialize(enc);
		enc.serializeInteger(iObjID);
		enc.finishedBy(seq_nr);
	}

	public void deserialize(Decoder dec) throws FStruException
	{
		int seq_nr = dec.deserializeSequence();
		// Fields must be read in the same order serialize writes them, or values land in the wrong
		// fields.
		this.iUserID = dec.deserializeInteger();
		this.iRecNum.deserialize(dec);
		this.iObjID = dec.deserializeInteger();
		dec.finishedBy(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		for (int ii = 0 ; ii < indent + 2 ; ++ii)
			os.print(' ');
		os.print("iUserID = ");
		os.print(this.iUserID.toString());
		os.println(',');
		for (int ii = 0 ; ii < indent + 2 ; ++ii)
			os.print(' ');
		os.print("iRecNum = ");
		this.iRecNum.print(os, indent + 2);
		os.println(',');
		for (int ii = 0 ; ii < indent + 2 ; ++ii)
			os.print(' ');
		os.print("iObjID = ");
		os.print(this.iObjID.toString());
		os.println();
		for (int ii = 0 ; ii < indent ; ++ii)
			os.print(' ');
		os.print('}');
	}

	public void print(PrintStream os)
	{
		this.print(os, 0);
	}
	public String toString()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		this.print(ps);
		ps.close();
		return baos.toString();
	}
}
