/*
 * Carries the response to a sorted query: a result number, then lists of error entries, object
 * tags and content, encoded as one SEQUENCE in that order. deserialize reads them back in the same
 * order, and print renders them one field per line in the nested brace layout.
 */
package com.beldatra.imap.gnlcfg.generalconfiguration;

import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnGenCfgQueryBySortRsp implements FStruct
{
	public BigInteger result;
	public AsnGenCfgOperResultList errorList;
	public AsnObjectTagList objTagList;
	public AsnContentList infoList;

	/**
	 * Creates empty lists so that serialize and print have objects to work on. result stays null
	 * until it is set.
	 */
	public AsnGenCfgQueryBySortRsp() 
	{
		errorList = new AsnGenCfgOperResultList();
		objTagList = new AsnObjectTagList();
		infoList = new AsnContentList();
	}

	/**
	 * result is shared because BigInteger is immutable. Each list is rebuilt through its own copy
	 * constructor.
	 */
	public AsnGenCfgQueryBySortRsp(AsnGenCfgQueryBySortRsp arg) 
	{
		result = arg.result;
		errorList = (new AsnGenCfgOperResultList(arg.errorList));
		objTagList = (new AsnObjectTagList(arg.objTagList));
		infoList = (new AsnContentList(arg.infoList));
	}

	public void serialize(Encoder enc) throws FStruException
	{
		int seq_nr = enc.serializeSequence();
			enc.serializeInteger(result);
			errorList.serialize( enc );
			objTagList.serialize( enc );
			infoList.serialize( enc );
		enc.finishedBy(seq_nr);
	}

	@Override
	public void deserialize( Decoder dec ) throws FStruException
	{
		// Fresh lists replace the old ones before any list is decoded, so reusing a response
		// object does not mix new entries with entries from an earlier decode.
		int seq_nr = dec.deserializeSequence();
			result = dec.deserializeInteger();
			errorList = new AsnGenCfgOperResultList();
			objTagList = new AsnObjectTagList();
			infoList = new AsnContentList();
			errorList.deserialize( dec );
			objTagList.deserialize( dec );
			infoList.deserialize( dec );
		dec.finishedBy(seq_nr);
	}

	/**
	 * Nested lists print at indent + 2. Only infoList, the last field, is followed by a bare line
	 * break before the closing brace. result must be non-null for toString.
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
		os.print( "objTagList = " );
		objTagList.print( os, indent + 2 );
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
