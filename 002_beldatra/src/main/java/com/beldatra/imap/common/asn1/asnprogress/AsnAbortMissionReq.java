/*
 * Carries a request to abort a mission as an encodable sequence of two integers and a boolean.
 * serialize and deserialize walk the fields in the same order, and print and toString give a
 * readable dump of the same fields.
 */
package com.beldatra.imap.common.asn1.asnprogress;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnAbortMissionReq implements FStruct {
	public BigInteger userID;
	/*
	 * ID of the Performer.
	 */
	public BigInteger missionID;
	/*
	 * Mission ID of the Performer.
	 */
	public boolean forceKill;
	public AsnAbortMissionReq() {
	}
	/**
	 * Copies field by field, so the two BigInteger references are shared, which BigInteger's
	 * immutability permits.
	 */
	public AsnAbortMissionReq(AsnAbortMissionReq arg) {
		this.userID = arg.userID;
		this.missionID = arg.missionID;
		this.forceKill = arg.forceKill;
	}
	/**
	 * Writes userID, missionID and then forceKill between opening the sequence and finishedBy, and
	 * deserialize reads them back in that order, so any reordering must be made in both.
	 */
	public void serialize(Encoder enc) throws FStruException {
		int				seq_nr = enc.serializeSequence();
		enc.serializeInteger(userID);
		enc.serializeInteger(missionID);
		enc.serializeBoolean(forceKill);
		enc.finishedBy(seq_nr);
	}
	public void deserialize(Decoder dec) throws FStruException {
		int				seq_nr = dec.deserializeSequence();
		userID = dec.deserializeInteger();
		missionID = dec.deserializeInteger();
		forceKill = dec.deserializeBoolean();
		dec.finishedBy(seq_nr);
	}
	/**
	 * Requires userID and missionID to be set, since toString is called on each.
	 */
	public void print(PrintStream os, int indent) {
	    os.println("{ -- SEQUENCE --");

		for(int ii = 0; ii < (indent + 2);ii++)
			os.print(' ');
		os.print("userID = ");
		os.print(userID.toString());
		os.println(',');
		for(int ii = 0; ii < (indent + 2);ii++)
			os.print(' ');
		os.print("missionID = ");
		os.print(missionID.toString());
		os.println(',');
		for(int ii = 0; ii < (indent + 2);ii++)
			os.print(' ');
		os.print("forceKill = ");
		os.print(forceKill);
		os.println();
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
