/*
 * Keeps a list of AsnObjectCoordinate entries in the inherited Vector and encodes it as a
 * sequence-of, with each entry serializing itself in Vector order. deserialize creates and decodes
 * one entry per encoded element, appending until the decoder reports the sequence-of finished.
 * print renders the list as nested, indented blocks.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnMapIfSyncViewCoordinateRespSeqOf extends Vector implements FStruct {
  public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    while(e.hasMoreElements()) {
      ((AsnObjectCoordinate) e.nextElement()).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    // finishedBy is tested before each element, so an empty sequence-of adds nothing. Decoded
    // entries are appended after whatever the Vector already held.
    while(!dec.finishedBy(seq_of_nr)) {
      AsnObjectCoordinate tmp = new AsnObjectCoordinate();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while(e.hasMoreElements()) {
      if(!nonePrinted) { os.println(','); }
      nonePrinted = false;
      for(int ii = 0; ii < indent + 2; ii++) { os.print(' '); }
      ((AsnObjectCoordinate) e.nextElement()).print(os, indent + 2);
      if(!e.hasMoreElements()) { os.println(); }
    }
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


  public AsnMapIfSyncViewCoordinateRespSeqOf() {
  }
  /**
   * Shares the AsnObjectCoordinate objects with arg rather than copying them.
   */
  public AsnMapIfSyncViewCoordinateRespSeqOf(AsnMapIfSyncViewCoordinateRespSeqOf arg) {
    Enumeration e = arg.elements();
    while(e.hasMoreElements()) {
      addElement((AsnObjectCoordinate) e.nextElement());
    }
  }
}
