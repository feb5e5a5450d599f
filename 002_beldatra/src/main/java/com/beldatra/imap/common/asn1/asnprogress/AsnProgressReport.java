/*
 * Reports a mission's progress as a sequence of mission ID, progress value, optional process
 * information and a nested detail list. serialize, deserialize and print visit these in that order
 * and hand the list to AsnProgressDetailList.
 */
package com.beldatra.imap.common.asn1.asnprogress;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnProgressReport implements FStruct {
	public BigInteger missionID;
	/*
	 * Mission ID of the performer.
	 */
	public BigInteger progress;
	/*
	 * The intermediate value of the progress of the Process.
	 * 
	0～99
	 * 
	 */
	public byte[] processInfo;
	/*
	 * The intermediate values ​​of the Performer's processing information.
	 */
	public AsnProgressDetailList detailList;
	/*
	 * Progress Detail Report. 
	 * Export the details of how the process is proceeding except processing stages and progress.
	 */
	public AsnProgressReport() {
		// The detail list is created empty here because serialize, deserialize and print use it
		// without a null check. missionID and progress stay null, and print calls toString on
		// both, so they must be set first.
		processInfo = null;
		detailList = new AsnProgressDetailList();
	}
	public AsnProgressReport(AsnProgressReport arg) {
		this.missionID = arg.missionID;
		this.progress = arg.progress;
		if(arg.processInfo != null) {
			processInfo = new byte[arg.processInfo.length];
			System.arraycopy(arg.processInfo,0,processInfo,0,arg.processInfo.length);
		} else
			processInfo = null;
		// The list copy shares the AsnProgressDetail objects, so changing an element in one report
		// changes it in the other, while processInfo above gets its own array.
		detailList = new AsnProgressDetailList(arg.detailList);
	}
	public void serialize(Encoder enc) throws FStruException {
		int				seq_nr = enc.serializeSequence();
		enc.serializeInteger(missionID);
		enc.serializeInteger(progress);
		if(processInfo != null) {
			enc.setNextImplicit(Encoder.buildTag(2,1));
			enc.serializeOctetString(processInfo);
		}
		// The detail list is always written, even when empty, since only processInfo is optional.
		detailList.serialize(enc);
		enc.finishedBy(seq_nr);
	}
	public void deserialize(Decoder dec) throws FStruException {
		int				seq_nr = dec.deserializeSequence();
		missionID = dec.deserializeInteger();
		progress = dec.deserializeInteger();
		if(!dec.isNextOptional(Decoder.buildTag(2,1))) {
			dec.setNextImplicit(Decoder.buildTag(2,1));
			processInfo = dec.deserializeOctetString();
		}
		// Appends to the existing list, so decoding into a reused report adds to its earlier
		// details rather than replacing them, and an absent processInfo likewise keeps its earlier
		// value.
		detailList.deserialize(dec);
		dec.finishedBy(seq_nr);
	}
	public void print(PrintStream os, int indent) {
	    os.println("{ -- SEQUENCE --");

		for(int ii = 0; ii < (indent + 2);ii++)
			os.print(' ');
		os.print("missionID = ");
		os.print(missionID.toString());
		os.println(',');
		for(int ii = 0; ii < (indent + 2);ii++)
			os.print(' ');
		os.print("progress = ");
		os.print(progress.toString());
		os.println(',');
		if(processInfo != null) {
			for(int ii = 0; ii < (indent + 2);ii++)
				os.print(' ');
			os.print("processInfo = ");
			os.print(FStruFormat.convertToString(processInfo));
			os.println(',');
		}
		for(int ii = 0; ii < (indent + 2);ii++)
			os.print(' ');
		os.print("detailList = ");
		detailList.print(os,indent + 2);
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
