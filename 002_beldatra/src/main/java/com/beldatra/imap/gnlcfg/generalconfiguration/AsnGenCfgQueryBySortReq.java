/*
 * Holds a sorted query request as one SEQUENCE of eight fields, moves it to and from an Encoder or
 * Decoder, and prints it in readable form. serialize and deserialize walk the fields in the same
 * order, from fromNM to objTagList, so that order is the wire layout and both methods must change
 * together. The nested usrInfo and objTagList encode themselves inside the same sequence. print
 * writes a brace-delimited listing in which each nested value sits two spaces deeper.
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

public class AsnGenCfgQueryBySortReq implements FStruct
{
	public BigInteger fromNM;
	public AsnUserInfomation usrInfo;
	public byte[] funcName;
	public byte[] tabName;
	public BigInteger sortAttr;
	public BigInteger sortMode;
	public BigInteger lineCount;
	public AsnObjectTagList objTagList;

	/**
	 * Creates the nested objects so that deserialize can fill them in place. The BigInteger and
	 * byte-array fields stay null until they are assigned or decoded.
	 */
	public AsnGenCfgQueryBySortReq() 
	{
		usrInfo = new AsnUserInfomation();
		objTagList = new AsnObjectTagList();
	}

	/**
	 * The byte arrays and nested objects get new instances, while the immutable BigInteger values
	 * are shared. arg.funcName and arg.tabName must be non-null, because their lengths are read.
	 */
	public AsnGenCfgQueryBySortReq(AsnGenCfgQueryBySortReq arg) 
	{
		fromNM = arg.fromNM;
		usrInfo = (new AsnUserInfomation(arg.usrInfo));
		funcName = new byte[arg.funcName.length];
		System.arraycopy(arg.funcName,0,funcName,0,arg.funcName.length);
		tabName = new byte[arg.tabName.length];
		System.arraycopy(arg.tabName,0,tabName,0,arg.tabName.length);
		sortAttr = arg.sortAttr;
		sortMode = arg.sortMode;
		lineCount = arg.lineCount;
		objTagList = (new AsnObjectTagList(arg.objTagList));
	}

	public void serialize(Encoder enc) throws FStruException
	{
		// The number returned when the sequence is opened goes to finishedBy at the end, which
		// closes that same sequence.
		int seq_nr = enc.serializeSequence();
			enc.serializeInteger(fromNM);
			usrInfo.serialize( enc );
			enc.serializeOctetString(funcName);
			enc.serializeOctetString(tabName);
			enc.serializeInteger(sortAttr);
			enc.serializeInteger(sortMode);
			enc.serializeInteger(lineCount);
			objTagList.serialize( enc );
		enc.finishedBy(seq_nr);
	}

	@Override
	public void deserialize( Decoder dec ) throws FStruException
	{
		// Reads the fields in the order serialize writes them. usrInfo and objTagList are the
		// existing instances, filled in place, and objTagList adds the decoded tags to any
		// elements it already holds.
		int seq_nr = dec.deserializeSequence();
			fromNM = dec.deserializeInteger();
			usrInfo.deserialize( dec );
			funcName = dec.deserializeOctetString();
			tabName = dec.deserializeOctetString();
			sortAttr = dec.deserializeInteger();
			sortMode = dec.deserializeInteger();
			lineCount = dec.deserializeInteger();
			objTagList.deserialize( dec );
		dec.finishedBy(seq_nr);
	}

	/**
	 * Each field goes on its own line, indented by indent + 2 spaces and followed by a comma, and
	 * the closing brace sits at indent. Every field must be set, because toString and the nested
	 * print calls run without null checks.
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
		os.print( "fromNM = " );
		os.print( fromNM.toString() );
		os.println( ',' );
		{
			int ii = 0;
			while ( ii < ( indent + 2) )
			{
				os.print( ' ' );
				ii ++;
			}
		}
		os.print( "usrInfo = " );
		usrInfo.print( os, indent + 2 );
		os.println( ',' );
		{
			int ii = 0;
			while ( ii < ( indent + 2) )
			{
				os.print( ' ' );
				ii ++;
			}
		}
		os.print( "funcName = " );
		// If the formatted write of the bytes throws IOException, placeholder text is printed for
		// the value and printing continues.
		try {
			(new FormatedOutputStream(os)).write( funcName );
		} catch ( IOException ex ) {
			os.print( "( unprintable OCTET STRING value )" );
		}
		os.println( ',' );
		{
			int ii = 0;
			while ( ii < ( indent + 2) )
			{
				os.print( ' ' );
				ii ++;
			}
		}
		os.print( "tabName = " );
		try {
			(new FormatedOutputStream(os)).write( tabName );
		} catch ( IOException ex ) {
			os.print( "( unprintable OCTET STRING value )" );
		}
		os.println( ',' );
		{
			int ii = 0;
			while ( ii < ( indent + 2) )
			{
				os.print( ' ' );
				ii ++;
			}
		}
		os.print( "sortAttr = " );
		os.print( sortAttr.toString() );
		os.println( ',' );
		{
			int ii = 0;
			while ( ii < ( indent + 2) )
			{
				os.print( ' ' );
				ii ++;
			}
		}
		os.print( "sortMode = " );
		os.print( sortMode.toString() );
		os.println( ',' );
		{
			int ii = 0;
			while ( ii < ( indent + 2) )
			{
				os.print( ' ' );
				ii ++;
			}
		}
		os.print( "lineCount = " );
		os.print( lineCount.toString() );
		os.println( ',' );
		{
			int ii = 0;
			while ( ii < ( indent + 2) )
			{
				os.print( ' ' );
				ii ++;
			}
		}
		// The last field ends with a plain line break, without a comma, so the brace follows on
		// the next line.
		os.print( "objTagList = " );
		objTagList.print( os, indent + 2 );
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
	 * Starts at indent 0, so fields are indented two spaces and the closing brace sits at column
	 * zero.
	 */
	public void print(PrintStream os)
	{
		print(os, 0);
	}
}
