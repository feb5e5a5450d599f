/*
 * Holds a reply made of a return code and a device name, writing and reading them as one encoded
 * SEQUENCE in that order; print and toString render the pair as an indented text block.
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

public class AsnMapIfQueryDevNameAck implements FStruct 
{

	public BigInteger iReturnCode;
public byte[] strDevName;

	public AsnMapIfQueryDevNameAck()
	{}

	/**
	 * The return code is shared since BigInteger is immutable, while the name bytes are copied
	 * into a new array; strDevName in the source must not be null.
	 */
	public AsnMapIfQueryDevNameAck(AsnMapIfQueryDevNameAck arg)
	{
		this.iReturnCode = arg.iReturnCode;
		this.strDevName = new byte[arg.strDevName.length];
		System.arraycopy(arg.strDevName, 0, this.strDevName, 0, arg.strDevName.length);
	}

	public void serialize(Encoder enc) throws FStruException
	{
		int seq_nr = enc.serializeSequence();
		enc.serializeInteger(iReturnCode);
		enc.serializeOctetString(strDevName);
		enc.finishedBy(seq_nr);
	}

	public void deserialize(Decoder dec) throws FStruException
	{
		int seq_nr = dec.deserializeSequence();
		// Read order mirrors serialize: code first, then name.
		this.iReturnCode = dec.deserializeInteger();
		this.strDevName = dec.deserializeOctetString();
		dec.finishedBy(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		for (int ii = 0 ; ii < indent + 2 ; ++ii)
			os.print(' ');
		os.print("iReturnCode = ");
		// Both fields must be set before printing, because toString is called on the code
		// directly.
		os.print(this.iReturnCode.toString());
		os.println(',');
		for (int ii = 0 ; ii < indent + 2 ; ++ii)
			os.print(' ');
		os.print("strDevName = ");
		os.print(FStruFormat.convertToString(this.strDevName));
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
