/*
 * Holds one user identifier as a one-field sequence, encodes and decodes it through the fstru
 * Encoder and Decoder, and dumps it as indented text.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnMapIfStopDiscovDevReq implements FStruct {
  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iUserID);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    iUserID = dec.deserializeInteger();
    dec.finishedBy(seq_nr);
  }

  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    for(int ii = 0; ii < indent + 2; ii++) { os.print(' '); }
    os.print("iUserID = ");
    // iUserID must be non-null here, since toString is called on it.
    os.print(iUserID.toString());
    os.println();
    for(int ii = 0; ii < indent; ii++) { os.print(' '); }
    os.print('}');
  }

  public void print(PrintStream os) { print(os, 0); }

  /**
   * print writes into a PrintStream over a byte buffer. Closing the stream flushes it before the
   * buffer is turned into a String in the platform default charset.
   */
  public String toString() {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }


  public java.math.BigInteger iUserID;

  public AsnMapIfStopDiscovDevReq() {
  }
  public AsnMapIfStopDiscovDevReq(AsnMapIfStopDiscovDevReq arg) {
    iUserID = arg.iUserID;
  }
}
