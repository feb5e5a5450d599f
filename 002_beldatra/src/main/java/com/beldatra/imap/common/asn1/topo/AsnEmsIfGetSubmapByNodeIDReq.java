/*
 * Carries a single octet-string node ID as a one-field FStruct sequence. The field is encoded and
 * decoded between a matching sequence open and finishedBy, and printed as an indented block.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnEmsIfGetSubmapByNodeIDReq
  implements FStruct {

  public byte[] szNodeID;

  public AsnEmsIfGetSubmapByNodeIDReq() {}

  /**
   * Deep-copies the bytes, so later edits to either array don't show in the other. arg.szNodeID
   * must be non-null, or this throws NullPointerException.
   */
  public AsnEmsIfGetSubmapByNodeIDReq(AsnEmsIfGetSubmapByNodeIDReq arg) {
    szNodeID = new byte[arg.szNodeID.length];
    System.arraycopy(arg.szNodeID, 0, szNodeID, 0, arg.szNodeID.length);
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    enc.serializeOctetString(szNodeID);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    // The field is read right after the sequence opens, matching the order serialize writes it.
    // finishedBy then closes that same sequence.
    int seq_nr = dec.deserializeSequence();
    szNodeID = dec.deserializeOctetString();
    dec.finishedBy(seq_nr);
  }

  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("szNodeID = ");
    // The bytes are rendered through FStruFormat.convertToString rather than printed as a raw
    // array reference.
    os.print(FStruFormat.convertToString(szNodeID));
    os.println();
    for (int ii = 0; ii < indent; ii++) {
      os.print(' ');
    }
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
