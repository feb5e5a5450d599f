/*
 * Holds a SEQUENCE OF BigInteger values in a Vector. serialize writes each integer inside one
 * open/close pair, and deserialize appends integers until the decoder signals the end. print
 * writes the values one per line, indented two spaces deeper than the braces.
 */
package com.beldatra.imap.gnlcfg.generalconfiguration;

import java.io.PrintStream;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnObjectTagSeqOf extends Vector implements FStruct
{
	public AsnObjectTagSeqOf() 
	{		
	}
	/**
	 * BigInteger is immutable, so sharing the elements gives an independent list. A non-BigInteger
	 * element would fail the cast with ClassCastException.
	 */
	public AsnObjectTagSeqOf(AsnObjectTagSeqOf arg) 
	{
		Enumeration e = arg.elements();
		while ( e.hasMoreElements() )
			addElement((BigInteger) (e.nextElement()));
	}
	public void serialize(Encoder enc) throws FStruException
	{
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = elements();
		while ( e.hasMoreElements() )
			enc.serializeInteger((BigInteger) e.nextElement());
		enc.finishedBy(seq_of_nr);
	}	
	@Override
	public void deserialize( Decoder dec ) throws FStruException
	{
		int seq_of_nr = dec.deserializeSequenceOf();
		// The loop runs while finishedBy returns false, appending one decoded integer per pass and
		// nothing for an empty sequence.
		while ( ! dec.finishedBy(seq_of_nr) )
		{
			addElement( dec.deserializeInteger() );
		}
	}
	/**
	 * For example, the values 3 and 5 at indent 0 print as "{ -- SEQUENCE OF --", then "  3,", "
	 * 5" and "}".
	 */
	public void print( PrintStream os, int indent )
	{
		boolean nonePrinted = true;
		os.println( "{ -- SEQUENCE OF --" );
		Enumeration e = elements();
		while ( e.hasMoreElements() )
		{
			if ( ! nonePrinted )
			{
				os.println( ',' );
			}
			nonePrinted = false;
			{
				int ii = 0;
				while ( ii < ( indent + 2) )
				{
					os.print( ' ' );
					ii ++;
				}
			}
			os.print( ((BigInteger)e.nextElement()).toString() );
			if ( ! e.hasMoreElements() )
			{				
				os.println( );
			}
		}
		{
			int ii = 0;
			while ( ii < indent  )
			{
				os.print( ' ' );
				ii ++;
			}
		}
		os.print( '}' );
	}

	/**
	 * Starts at indent 0.
	 */
	public void print(PrintStream os)
	{
		print(os, 0);
	}
}
