/*
 * Holds a stop value plus two optional parts, a discovery request and a list of IP filter strings,
 * and writes or reads them as one encoded SEQUENCE. Each optional part goes on the wire only when
 * non-null, under its own implicit tag, and the decoder checks those same tags to tell whether the
 * part was sent. print shows only the parts that are set.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnMapIfPeriodDiscovPara implements FStruct 
{

	public BigInteger iStop;
/**
 * A null value leaves this part out of the encoding and out of print.
 */
public AsnMapIfAutoDiscovReq oPara = null;
public AsnMapIfPeriodDiscovParaSeqOf lstIpFilter = null;

	public AsnMapIfPeriodDiscovPara()
	{}

	/**
	 * iStop is shared as an immutable BigInteger; each optional part is rebuilt through its own
	 * copy constructor only when the source has it.
	 */
	public AsnMapIfPeriodDiscovPara(AsnMapIfPeriodDiscovPara arg)
	{
		this.iStop = arg.iStop;
		if (arg.oPara != null)
			this.oPara = new AsnMapIfAutoDiscovReq (arg.oPara);
		if (arg.lstIpFilter != null)
			this.lstIpFilter = new AsnMapIfPeriodDiscovParaSeqOf (arg.lstIpFilter);
	}

	public void serialize(Encoder enc) throws FStruException
	{
		int seq_nr = enc.serializeSequence();
		enc.serializeInteger(iStop);
		if (this.oPara != null)
		{
			// The tags built from (2, 0) and (2, 1) must match the ones deserialize checks, or the
			// decoder will not recognise the parts; setNextImplicit applies the tag to the element
			// written next.
			enc.setNextImplicit(Encoder.buildTag(2, 0));
			this.oPara.serialize(enc);
		}
		if (this.lstIpFilter != null)
		{
			enc.setNextImplicit(Encoder.buildTag(2, 1));
			this.lstIpFilter.serialize(enc);
		}
		enc.finishedBy(seq_nr);
	}

	public void deserialize(Decoder dec) throws FStruException
	{
		int seq_nr = dec.deserializeSequence();
		this.iStop = dec.deserializeInteger();
		// When the decoder reports this tagged element absent, oPara keeps its current value,
		// which is null on a new instance.
		if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
		{
			this.oPara = new AsnMapIfAutoDiscovReq();
			dec.setNextImplicit(Decoder.buildTag(2, 0));
			this.oPara.deserialize(dec);
		}
		if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
		{
			// A fresh list is created here, so decoded strings never mix with an earlier list.
			this.lstIpFilter = new AsnMapIfPeriodDiscovParaSeqOf();
			dec.setNextImplicit(Decoder.buildTag(2, 1));
			this.lstIpFilter.deserialize(dec);
		}
		dec.finishedBy(seq_nr);
	}

	public void print(PrintStream os, int indent)
	{
		os.println("{ -- SEQUENCE --");
		for (int ii = 0 ; ii < indent + 2 ; ++ii)
			os.print(' ');
		os.print("iStop = ");
		os.print(this.iStop.toString());
		os.println(',');
		if (this.oPara != null)
		{
			for (int ii = 0 ; ii < indent + 2 ; ++ii)
				os.print(' ');
			os.print("oPara = ");
			this.oPara.print(os, indent + 2);
			os.println(',');
		}
		if (this.lstIpFilter != null)
		{
			for (int ii = 0 ; ii < indent + 2 ; ++ii)
				os.print(' ');
			os.print("lstIpFilter = ");
			this.lstIpFilter.print(os, indent + 2);
			os.println();
		}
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
