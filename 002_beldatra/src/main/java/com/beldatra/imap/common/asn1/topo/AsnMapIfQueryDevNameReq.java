/*
 * Holds a request made of a user id, an IP octet string and nested SNMP parameters, and writes or
 * reads them as one encoded SEQUENCE in that order. print nests the parameters' own rendering two
 * spaces deeper, and toString captures the whole text.
 */
package com.beldatra.imap.common.asn1.topo;

import com.beldatra.imap.common.asn1.common.AsnSnmpPara;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnMapIfQueryDevNameReq implements FStruct 
{

	public BigInteger iUserID;
public byte[] strIP;
/**
 * Built up front because deserialize fills it in place; setting it to null would make serialize,
 * deserialize and print throw a NullPointerException.
 */
public AsnSnmpPara oSnmpPara = new AsnSnmpPara ();

	public AsnMapIfQueryDevNameReq()
	{}

	/**
	 * Copies the IP bytes and the parameters into new objects but shares the immutable user id;
	 * the source strIP must not be null.
	 */
	public AsnMapIfQueryDevNameReq(AsnMapIfQueryDevNameReq arg)
	{
		this.iUserID = arg.iUserID;
		this.strIP = new byte[arg.strIP.length];
		System.arraycopy(arg.strIP, 0, this.strIP, 0, arg.strIP.length);
		this.oSnmpPara = new AsnSnmpPara (arg.oSnmpPara);
	}

	public void serialize(Encoder enc) throws FStruException
	{
		int seq_nr = enc.serializeSequence();
		enc.serializeInteger(iUserID);
		enc.serializeOctetString(strIP);
		this.oSnmpPara.serialize(enc);
		enc.finishedBy(seq_nr);
	}

	public void deserialize(Decoder dec) throws FStruException
	{
		int seq_nr = dec.deserializeSequence();
		this.iUserID = dec.deserializeInteger();
		this.strIP = dec.deserializeOctetString();
		this.oSnmpPara.deserialize(dec);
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
		os.print("strIP = ");
		os.print(FStruFormat.convertToString(this.strIP));
		os.println(',');
		for (int ii = 0 ; ii < indent + 2 ; ++ii)
			os.print(' ');
		os.print("oSnmpPara = ");
		// Passing indent + 2 lines up the nested block's inner lines and closing brace under this
		// field.
		this.oSnmpPara.print(os, indent + 2);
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
