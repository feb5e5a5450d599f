/*
 * Carries a query response: a result number, a list of error entries and a list of content,
 * encoded as one SEQUENCE in that order. deserialize mirrors serialize, and print lays the fields
 * out one per line inside braces.
 */
package com.beldatra.imap.gnlcfg.generalconfiguration;

import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnGenCfgQueryRsp implements FStruct
{
	public BigInteger result;
	public AsnGenCfgOperResultList errorList;
	public AsnContentList infoList;
	/**
	 * Creates empty lists, leaving result null until it is set.
	 */
	public AsnGenCfgQueryRsp() 
	{
		errorList = new AsnGenCfgOperResultList();
		infoList = new AsnContentList();
	}
	/**
	 * result is shared as an immutable value, and both lists are rebuilt through their copy
	 * constructors.
	 */
	public AsnGenCfgQueryRsp(AsnGenCfgQueryRsp arg) 
	{
		result = arg.result;
		errorList = (new AsnGenCfgOperResultList(arg.errorList));
		infoList = (new AsnContentList(arg.infoList));
	}
	public void serialize(Encoder enc) throws FStruException
	{
		int seq_nr = enc.serializeSequence();			
				enc.serializeInteger(result);
				errorList.serialize( enc );
				infoList.serialize( enc );
		enc.finishedBy(seq_nr);
	}
	@Override
	public void deserialize( Decoder dec ) throws FStruException
	{
		// New lists are made before decoding, so entries from an earlier decode into this object
		// are not kept.
		int seq_nr = dec.deserializeSequence();
				result = dec.deserializeInteger();
				errorList = new AsnGenCfgOperResultList();
				infoList = new AsnContentList();
				errorList.deserialize( dec );
				infoList.deserialize( dec );
		dec.finishedBy(seq_nr);			
	}
	/**
	 * result must be non-null. The two lists print two spaces deeper than the braces, and the last
	 * field gets no trailing comma.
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
		os.print( "result = " );
		os.print( result.toString() );
		os.println( ',' );
		{
			int ii = 0;
			while ( ii < ( indent + 2) )
			{
				os.print( ' ' );
				ii ++;
			}
		}
		os.print( "errorList = " );
		errorList.print( os, indent + 2 );
		os.println( ',' );
		{
			int ii = 0;
			while ( ii < ( indent + 2) )
			{
				os.print( ' ' );
				ii ++;
			}
		}
		os.print( "infoList = " );
		infoList.print( os, indent + 2 );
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
