/*
 * Wraps a single IP octet string in an encoded SEQUENCE, with print and toString showing it as an
 * indented text block.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnMapIfPingTracertHostReq implements FStruct 
{

	public byte[] strIP;

	public AsnMapIfPingTracertHostReq()
	{}

	/**
	 * Makes an independent copy of the byte array, so later edits to either object's array do not
	 * affect the other; the source strIP must not be null.
	 */
	public AsnMapIfPingTracertHostReq(AsnMapIfPingTracertHostReq arg)
	{
		this.strIP = new byte[arg.strIP.length];
		System.arraycopy(arg.strIP, 0, this.strIP, 0, arg.strIP.length);
	}

	public void serialize(Encoder enc) throws FStruException
	{
		// The single field still sits inside a SEQUENCE, so deserialize must open and close one
		// around it too.
		int seq_nr = enc.serializeSequence();
		enc.serializeOctetString(strIP);
		enc.finishedBy(seq_nr);
	}

	public void deserialize(Decoder dec) throws FStruException
	{
		int seq_nr = dec.deserializeSequence();
		this.strIP = dec.deserializeOctetString();
		dec.finishedBy(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		for (int ii = 0 ; ii < indent + 2 ; ++ii)
			os.print(' ');
		os.print("strIP = ");
		os.print(FStruFormat.convertToString(this.strIP));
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
