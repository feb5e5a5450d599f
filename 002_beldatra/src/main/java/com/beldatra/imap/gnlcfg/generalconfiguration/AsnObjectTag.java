/*
 * Describes one object tag as a SEQUENCE: objectID, an integer list, then maintype, subtype and a
 * label as raw bytes. serialize writes them in that order and deserialize reads them back the same
 * way. print shows the label through FormatedOutputStream and the other fields as numbers, using
 * the shared brace-and-indent layout.
 */
package com.beldatra.imap.gnlcfg.generalconfiguration;

import java.io.IOException;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FormatedOutputStream;

public class AsnObjectTag implements FStruct
{
	public AsnObjectTagSeqOf objectID;
	public BigInteger maintype;
	public BigInteger subtype;
	public byte[] label;
	/**
	 * Only objectID is created up front, because deserialize fills it in place. The other fields
	 * are assigned directly.
	 */
	public AsnObjectTag() 
	{
		objectID = new AsnObjectTagSeqOf();
	}
	/**
	 * objectID and label get new instances, and maintype and subtype are shared. arg.label must be
	 * non-null, because its length is read.
	 */
	public AsnObjectTag(AsnObjectTag arg) 
	{
		objectID = (new AsnObjectTagSeqOf(arg.objectID));
		maintype = arg.maintype;
		subtype = arg.subtype;
		label = new byte[arg.label.length];
		System.arraycopy(arg.label,0,label,0,arg.label.length);
	}
	public void serialize(Encoder enc) throws FStruException
	{
		int seq_nr = enc.serializeSequence();			
				objectID.serialize( enc );
				enc.serializeInteger(maintype);
				enc.serializeInteger(subtype);
				enc.serializeOctetString(label);
		enc.finishedBy(seq_nr);
	}
	@Override
	public void deserialize( Decoder dec ) throws FStruException
	{
		// objectID is the existing instance, and its decoder adds integers to any it already
		// holds.
		int seq_nr = dec.deserializeSequence();
				objectID.deserialize( dec );
				maintype = dec.deserializeInteger();
				subtype = dec.deserializeInteger();
				label = dec.deserializeOctetString();
		dec.finishedBy(seq_nr);			
	}
	/**
	 * maintype and subtype must be non-null. If writing the label throws IOException, placeholder
	 * text is printed for it.
	 */
	public void print( PrintStream os, int indent )
	{
		os.println( "{ -- SEQUENCE --" );
		{
			int ii = 0;
			while ( ii < ( indent + 2) )
			{
				os.print( ' ' );
				ii ++;
			}
		}
		os.print( "objectID = " );
		objectID.print( os, indent + 2 );
		os.println( ',' );
		{
			int ii = 0;
			while ( ii < ( indent + 2) )
			{
				os.print( ' ' );
				ii ++;
			}
		}
		os.print( "maintype = " );
		os.print( maintype.toString() );
		os.println( ',' );
		{
			int ii = 0;
			while ( ii < ( indent + 2) )
			{
				os.print( ' ' );
				ii ++;
			}
		}
		os.print( "subtype = " );
		os.print( subtype.toString() );
		os.println( ',' );
		{
			int ii = 0;
			while ( ii < ( indent + 2) )
			{
				os.print( ' ' );
				ii ++;
			}
		}
		os.print( "label = " );
		try {
			(new FormatedOutputStream(os)).write( label );
		} catch ( IOException ex ) {
			os.print( "( unprintable OCTET STRING value )" );
		}
		os.println( );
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
