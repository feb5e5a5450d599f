/*
 * Holds a SEQUENCE OF object tags in a Vector and encodes each AsnObjectTag in turn inside one
 * open/close pair. deserialize adds tags until the decoder reports the end of that sequence, and
 * print lists them two spaces deeper than the braces.
 */
package com.beldatra.imap.gnlcfg.generalconfiguration;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnObjectTagList extends Vector implements FStruct
{
	public AsnObjectTagList() 
	{
	}
	/**
	 * The new list is separate, but it holds the same AsnObjectTag objects as arg, so changing a
	 * tag through one list shows in the other.
	 */
	public AsnObjectTagList(AsnObjectTagList arg) 
	{
		Enumeration e = arg.elements();
		while ( e.hasMoreElements() )
			addElement( (AsnObjectTag) e.nextElement() );
	}
	public void serialize(Encoder enc) throws FStruException
	{
		int seq_of_nr = enc.serializeSequenceOf();
		Enumeration e = elements();
		while ( e.hasMoreElements() )
			((AsnObjectTag) e.nextElement()).serialize( enc );
		enc.finishedBy(seq_of_nr);
	}

	@Override
	public void deserialize( Decoder dec ) throws FStruException
	{
		int seq_of_nr = dec.deserializeSequenceOf();
		// finishedBy returning false means more elements remain. Each element is decoded into a
		// new AsnObjectTag and appended, and an empty sequence adds nothing.
		while ( ! dec.finishedBy(seq_of_nr) )
		{
			AsnObjectTag tmp = new AsnObjectTag();
			tmp.deserialize( dec );
			addElement( tmp );
		}
	}

	/**
	 * A comma is printed before every element except the first, and a line break follows the last.
	 * For example, an empty list prints "{ -- SEQUENCE OF --", a line break and "}".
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
			((AsnObjectTag)e.nextElement()).print( os, indent + 2 );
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
