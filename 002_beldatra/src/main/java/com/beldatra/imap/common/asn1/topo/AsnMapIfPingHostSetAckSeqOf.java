/*
 * Stores a list of byte arrays in a Vector and encodes or decodes it as a SEQUENCE OF octet
 * strings, one entry per element in vector order; print puts each entry on its own indented line
 * and toString returns the printed text.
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

public class AsnMapIfPingHostSetAckSeqOf extends Vector implements FStruct 
{

	public AsnMapIfPingHostSetAckSeqOf()
	{}

	/**
	 * The copy holds the same byte-array references as the source, not new arrays; each element
	 * must be a byte array or the cast fails.
	 */
	public AsnMapIfPingHostSetAckSeqOf(AsnMapIfPingHostSetAckSeqOf arg)
	{
		for (Enumeration e = arg.elements(); e.hasMoreElements();)
			addElement((byte[])e.nextElement());
	}

	public void serialize(Encoder enc) throws FStruException
	{
		int seq_of_nr = enc.serializeSequenceOf();
		for (Enumeration e = this.elements(); e.hasMoreElements();)
		{
			enc.serializeOctetString((byte[])e.nextElement());
		}
		enc.finishedBy(seq_of_nr);
	}

	public void deserialize(Decoder dec) throws FStruException
	{
		int seq_of_nr = dec.deserializeSequenceOf();
		// finishedBy returning true ends the loop; decoded strings are appended to any elements
		// already in the vector.
		while (!dec.finishedBy(seq_of_nr))
		{
			addElement(dec.deserializeOctetString());
		}
	}

	public void print(PrintStream os, int indent)
	{
		boolean nonePrinted = true;
		os.println("{ -- SEQUENCE OF --");
		for (Enumeration e = this.elements(); e.hasMoreElements();)
		{
			if (!nonePrinted)
				os.println(',');
			nonePrinted = false;
			for (int ii = 0 ; ii < indent + 2 ; ++ii)
				os.print(' ');
			os.print(FStruFormat.convertToString((byte[])e.nextElement()));
			// For entries a and b at indent 0 this prints the header, two lines indented by two
			// spaces with a comma after a, and the closing brace; an empty list prints only the
			// header and the brace.
			if (!e.hasMoreElements())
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
