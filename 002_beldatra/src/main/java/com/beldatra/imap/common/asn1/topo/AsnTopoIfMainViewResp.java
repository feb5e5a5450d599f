/*
 * Carries a result code, a main view ID and a root submap byte string as one encoded SEQUENCE.
 * serialize writes iResult, iMainViewID and strRootSubmap in that order, and deserialize reads
 * them in the same order, so the field order is part of the encoded form. print lays the three
 * fields out as indented lines, and toString returns that layout as a String.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnTopoIfMainViewResp implements FStruct {
  // Members
  public BigInteger iResult;
  public BigInteger iMainViewID;
  public byte[] strRootSubmap;

  /** Constructor */
  public AsnTopoIfMainViewResp() {
  }

  /** Copy constructor */
  public AsnTopoIfMainViewResp(AsnTopoIfMainViewResp arg) {
    // Both BigIntegers are shared, which is harmless since they are immutable. The byte array is
    // copied so the two objects do not share bytes, and arg.strRootSubmap must be non-null.
    iResult = arg.iResult;
    iMainViewID = arg.iMainViewID;
    strRootSubmap = new byte[arg.strRootSubmap.length];
    System.arraycopy(arg.strRootSubmap, 0, strRootSubmap, 0, arg.strRootSubmap.length);
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iResult);
    enc.serializeInteger(iMainViewID);
    enc.serializeOctetString(strRootSubmap);
    enc.finishedBy(seq_nr);
  }

  /**
   * Replaces all three fields with decoded values; finishedBy closes the sequence opened by
   * deserializeSequence.
   */
  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    iResult = dec.deserializeInteger();
    iMainViewID = dec.deserializeInteger();
    strRootSubmap = dec.deserializeOctetString();
    dec.finishedBy(seq_nr);
  }

  /**
   * Both integers must be non-null because toString is called on them. The output has the header,
   * one line per field at indent+2 spaces, and a brace at indent spaces without a final newline.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");

    for(int ii=0;ii<indent+2;ii++) os.print((char)0x20);
    os.print("iResult = ");
    os.print(iResult.toString());
    os.println(',');

    for(int ii=0;ii<indent+2;ii++) os.print((char)0x20);
    os.print("iMainViewID = ");
    os.print(iMainViewID.toString());
    os.println(',');

    for(int ii=0;ii<indent+2;ii++) os.print((char)0x20);
    os.print("strRootSubmap = ");
    os.print(FStruFormat.convertToString(strRootSubmap));
    // strRootSubmap is the last field, so its line gets no comma.
    os.println();

    for(int ii=0;ii<indent;ii++) os.print((char)0x20);
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os,0);
  }

  /**
   * Closing the PrintStream flushes it into baos, so the returned String holds the full printed
   * form.
   */
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    ps.close();
    return baos.toString();
  }
}
