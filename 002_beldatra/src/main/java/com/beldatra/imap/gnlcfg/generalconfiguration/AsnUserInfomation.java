/*
 * Wraps a single user ID integer as a one-field SEQUENCE with encode, decode and print methods.
 */
package com.beldatra.imap.gnlcfg.generalconfiguration;

import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnUserInfomation implements FStruct
{
	public BigInteger userID;

	public AsnUserInfomation() 
	{
	}

	/**
	 * The BigInteger is shared, which keeps the copy independent because the value is immutable.
	 */
	public AsnUserInfomation(AsnUserInfomation arg) 
	{
		userID = arg.userID;
	}

	public void serialize(Encoder enc) throws FStruException
	{
		int seq_nr = enc.serializeSequence();			
			enc.serializeInteger(userID);
		enc.finishedBy(seq_nr);
	}
	@Override
	public void deserialize( Decoder dec ) throws FStruException
	{
		int seq_nr = dec.deserializeSequence();
			userID = dec.deserializeInteger();
		dec.finishedBy(seq_nr);			
	}
	/**
	 * With userID 7 at indent 0 this prints "{ -- SEQUENCE --", then "  userID = 7" and "}".
	 * userID must be non-null.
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
		os.print( "userID = " );
		os.print( userID.toString() );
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
