/*
 * Holds one view identifier as a one-field sequence and moves it through the fstru Encoder and
 * Decoder, with an indented text dump for logging. Both serialize and deserialize open the
 * sequence, handle iViewID, then pass the number returned by the opening call to finishedBy, so
 * the two directions must keep the same field order.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnMapIfRemoveDynamicViewNotify implements FStruct {
  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iViewID);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    iViewID = dec.deserializeInteger();
    dec.finishedBy(seq_nr);
  }

  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    for(int ii = 0; ii < indent + 2; ii++) { os.print(' '); }
    os.print("iViewID = ");
    // toString is called on the field, so iViewID must be set before printing.
    os.print(iViewID.toString());
    os.println();
    for(int ii = 0; ii < indent; ii++) { os.print(' '); }
    os.print('}');
  }

  public void print(PrintStream os) { print(os, 0); }

  public String toString() {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }


  public java.math.BigInteger iViewID;

  public AsnMapIfRemoveDynamicViewNotify() {
  }
  public AsnMapIfRemoveDynamicViewNotify(AsnMapIfRemoveDynamicViewNotify arg) {
    iViewID = arg.iViewID;
  }
}
