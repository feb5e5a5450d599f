/*
 * Pairs two octet strings, oLeftID and oRightID, and encodes them as one SEQUENCE, with left
 * written and read before right. print shows them as two indented lines between a header and a
 * brace, and toString returns that text.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnTopoLinkObjectID implements FStruct {
  // Members
  public byte[] oLeftID;
  public byte[] oRightID;

  /** Constructor */
  public AsnTopoLinkObjectID() {
  }

  /** Copy constructor */
  public AsnTopoLinkObjectID(AsnTopoLinkObjectID arg) {
    // Both arrays are copied so the copy owns its bytes; arg's two arrays must be non-null.
    oLeftID = new byte[arg.oLeftID.length];
    System.arraycopy(arg.oLeftID, 0, oLeftID, 0, arg.oLeftID.length);
    oRightID = new byte[arg.oRightID.length];
    System.arraycopy(arg.oRightID, 0, oRightID, 0, arg.oRightID.length);
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    // Left comes before right here and in deserialize; swapping either order would exchange the
    // two IDs on decoding.
    enc.serializeOctetString(oLeftID);
    enc.serializeOctetString(oRightID);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    // Each decoded array replaces the field outright, and finishedBy then closes the sequence
    // whose number deserializeSequence returned.
    oLeftID = dec.deserializeOctetString();
    oRightID = dec.deserializeOctetString();
    dec.finishedBy(seq_nr);
  }

  /**
   * At indent 0 this yields the header, then "  oLeftID = " with its value and a comma, "
   * oRightID = " with its value, and a closing brace with no newline.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");

    for(int ii=0;ii<indent+2;ii++) os.print((char)0x20);
    os.print("oLeftID = ");
    os.print(FStruFormat.convertToString(oLeftID));
    os.println(',');

    for(int ii=0;ii<indent+2;ii++) os.print((char)0x20);
    os.print("oRightID = ");
    os.print(FStruFormat.convertToString(oRightID));
    os.println();

    for(int ii=0;ii<indent;ii++) os.print((char)0x20);
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os,0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    ps.close();
    return baos.toString();
  }
}
