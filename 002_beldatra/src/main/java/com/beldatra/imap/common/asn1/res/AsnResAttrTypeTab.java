/*
 * Describes one attribute with six mandatory fields: five integers and one byte string. It
 * converts them to and from the Encoder/Decoder format and a text dump. serialize, deserialize and
 * print all visit the fields in the same order: iAttrID, strAttrName, iAttrType, iDataType,
 * iDataSize, iAttrGID. Reordering one without the others breaks decoding of data written by the
 * other side. toString returns print's output.
 */
package com.beldatra.imap.common.asn1.res;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnResAttrTypeTab implements FStruct {

	///////////////////////////////////////////////////////////////////////////
	// Setup the variables
	///////////////////////////////////////////////////////////////////////////
	/**
	 * Mandatory INTEGER variable called iAttrID
	 */
	public BigInteger iAttrID;
	/**
	 * Mandatory OCTET STRING variable called strAttrName
	 */
	public byte[] strAttrName;
	/**
	 * Mandatory INTEGER variable called iAttrType
	 */
	public BigInteger iAttrType;
	/**
	 * Mandatory INTEGER variable called iDataType
	 */
	public BigInteger iDataType;
	/**
	 * Mandatory INTEGER variable called iDataSize
	 */
	public BigInteger iDataSize;
	/**
	 * Mandatory INTEGER variable called iAttrGID
	 */
	public BigInteger iAttrGID;

	///////////////////////////////////////////////////////////////////////////
	// Construction
	///////////////////////////////////////////////////////////////////////////
	public AsnResAttrTypeTab() {
	}

	/**
	 * Copy constructor. The integers share BigInteger references, which are immutable. strAttrName
	 * is copied into a new array, so arg.strAttrName must be non-null or this line throws
	 * NullPointerException.
	 */
	public AsnResAttrTypeTab(AsnResAttrTypeTab arg) {
		iAttrID = arg.iAttrID;
		strAttrName = new byte[arg.strAttrName.length];
		System.arraycopy(arg.strAttrName, 0, strAttrName, 0,
				arg.strAttrName.length);
		iAttrType = arg.iAttrType;
		iDataType = arg.iDataType;
		iDataSize = arg.iDataSize;
		iAttrGID = arg.iAttrGID;
	}

	///////////////////////////////////////////////////////////////////////////
	// Serial support functions
	///////////////////////////////////////////////////////////////////////////
	public void serialize(Encoder enc) throws FStruException {
		// The sequence number returned here closes the same sequence at finishedBy. Fields are
		// written strictly in the order deserialize reads them.
		int seq_nr = enc.serializeSequence();
		enc.serializeInteger(iAttrID);
		enc.serializeOctetString(strAttrName);
		enc.serializeInteger(iAttrType);
		enc.serializeInteger(iDataType);
		enc.serializeInteger(iDataSize);
		enc.serializeInteger(iAttrGID);
		enc.finishedBy(seq_nr);
	}

	@Override
	public void deserialize(Decoder dec) throws FStruException {
		// Reads back the six fields in serialize's order. There is no optional element, so each
		// field is read unconditionally.
		int seq_nr = dec.deserializeSequence();
		iAttrID = dec.deserializeInteger();
		strAttrName = dec.deserializeOctetString();
		iAttrType = dec.deserializeInteger();
		iDataType = dec.deserializeInteger();
		iDataSize = dec.deserializeInteger();
		iAttrGID = dec.deserializeInteger();
		dec.finishedBy(seq_nr);
	}

	///////////////////////////////////////////////////////////////////////////
	// Text support functions
	///////////////////////////////////////////////////////////////////////////
	public void print(PrintStream os, int indent) {
		// The first line is not indented, leaving its position to the caller.
		os.println("{ -- SEQUENCE --");

		for (int ii = 0; ii < indent+2; ii++) {
			os.print(' ');
		}
		os.print("iAttrID = ");
		// Every field must be non-null before print or toString. Calling toString on a null
		// BigInteger or converting a null strAttrName is not guarded here.
		os.print(iAttrID.toString());
		os.println(',');
		for (int ii = 0; ii < indent+2; ii++) {
			os.print(' ');
		}
		os.print("strAttrName = ");
		os.print(FStruFormat.convertToString(strAttrName));
		os.println(',');
		for (int ii = 0; ii < indent+2; ii++) {
			os.print(' ');
		}
		os.print("iAttrType = ");
		os.print(iAttrType.toString());
		os.println(',');
		for (int ii = 0; ii < indent+2; ii++) {
			os.print(' ');
		}
		os.print("iDataType = ");
		os.print(iDataType.toString());
		os.println(',');
		for (int ii = 0; ii < indent+2; ii++) {
			os.print(' ');
		}
		os.print("iDataSize = ");
		os.print(iDataSize.toString());
		os.println(',');
		for (int ii = 0; ii < indent+2; ii++) {
			os.print(' ');
		}
		os.print("iAttrGID = ");
		os.print(iAttrGID.toString());
		// Only the last field ends without a comma, so the dump lists six lines with commas after
		// the first five.
		os.println();

		// With indent 0 the closing line is just "}" with no newline, letting an enclosing printer
		// append a comma.
		for (int ii = 0; ii < indent; ii++) {
			os.print(' ');
		}
		os.print('}');
	}

	public void print(PrintStream os) {
		print(os,0);
	}

	@Override
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	}

}
