/*
 * Holds a key, a value and a memo as byte arrays, each optional on the wire. serialize writes only
 * the non-null arrays, each under its own implicit tag, deserialize reads a field only when the
 * decoder reports it present, and print lists only the non-null ones.
 */
package com.beldatra.imap.common.asn1.asnprogress;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnProgressDetail implements FStruct {
	public byte[] detailKey;
	/*
	 * private information: from ASCII code [0] to [1a] hex. 
	 * processing stage code: from ASCII [1b] to [3f] hex. 
	 * Process shared cross-foundry [40] hex to within [7e] hex. 
	 * private information: from ASCII code [7f] hex to [ff] hex.
	 */
	public byte[] detailValue;
	public byte[] detailMemo;
	/**
	 * All three start null, so a fresh instance serializes as an empty sequence.
	 */
	public AsnProgressDetail() {
		detailKey = null;
		detailValue = null;
		detailMemo = null;
	}
	/**
	 * Each non-null array is copied into a new array, so later changes to the source's bytes do
	 * not reach the copy.
	 */
	public AsnProgressDetail(AsnProgressDetail arg) {
		if(arg.detailKey != null) {
			detailKey = new byte[arg.detailKey.length];
			System.arraycopy(arg.detailKey,0,detailKey,0,arg.detailKey.length);
		} else
			detailKey = null;
		if(arg.detailValue != null) {
			detailValue = new byte[arg.detailValue.length];
			System.arraycopy(arg.detailValue,0,detailValue,0,arg.detailValue.length);
		} else
			detailValue = null;
		if(arg.detailMemo != null) {
			detailMemo = new byte[arg.detailMemo.length];
			System.arraycopy(arg.detailMemo,0,detailMemo,0,arg.detailMemo.length);
		} else
			detailMemo = null;
	}
	/**
	 * The tag paired with each field here must match the one used for it in deserialize, which
	 * relies on those tags to tell which optional fields are present.
	 */
	public void serialize(Encoder enc) throws FStruException {
		int				seq_nr = enc.serializeSequence();
		if(detailKey != null) {
			enc.setNextImplicit(Encoder.buildTag(2,1));
			enc.serializeOctetString(detailKey);
		}
		if(detailValue != null) {
			enc.setNextImplicit(Encoder.buildTag(2,2));
			enc.serializeOctetString(detailValue);
		}
		if(detailMemo != null) {
			enc.setNextImplicit(Encoder.buildTag(2,3));
			enc.serializeOctetString(detailMemo);
		}
		enc.finishedBy(seq_nr);
	}
	/**
	 * A field that is absent is not assigned, so on a reused instance it keeps its earlier value
	 * rather than becoming null.
	 */
	public void deserialize(Decoder dec) throws FStruException {
		int				seq_nr = dec.deserializeSequence();
		if(!dec.isNextOptional(Decoder.buildTag(2,1))) {
			dec.setNextImplicit(Decoder.buildTag(2,1));
			detailKey = dec.deserializeOctetString();
		}
		if(!dec.isNextOptional(Decoder.buildTag(2,2))) {
			dec.setNextImplicit(Decoder.buildTag(2,2));
			detailValue = dec.deserializeOctetString();
		}
		if(!dec.isNextOptional(Decoder.buildTag(2,3))) {
			dec.setNextImplicit(Decoder.buildTag(2,3));
			detailMemo = dec.deserializeOctetString();
		}
		dec.finishedBy(seq_nr);
	}
	/**
	 * Output opens with a header line, then one indented line per non-null field rendered through
	 * FStruFormat, then the closing brace indented by indent.
	 */
	public void print(PrintStream os, int indent) {
	    os.println("{ -- SEQUENCE --");

		if(detailKey != null) {
			for(int ii = 0; ii < (indent + 2);ii++)
				os.print(' ');
			os.print("detailKey = ");
			os.print(FStruFormat.convertToString(detailKey));
			os.println(',');
		}
		if(detailValue != null) {
			for(int ii = 0; ii < (indent + 2);ii++)
				os.print(' ');
			os.print("detailValue = ");
			os.print(FStruFormat.convertToString(detailValue));
			os.println(',');
		}
		if(detailMemo != null) {
			for(int ii = 0; ii < (indent + 2);ii++)
				os.print(' ');
			os.print("detailMemo = ");
			os.print(FStruFormat.convertToString(detailMemo));
			os.println();
		}
	    for(int ii = 0; ii < indent;ii++)
	        os.print(' ');
	    os.print('}');
	}
	public void print(PrintStream os) {
		print(os,0);
	}
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return(baos.toString());
	}
}
