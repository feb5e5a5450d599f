/*
 * Keeps an ordered list of AsnLinkTab records and moves it through the FStruct encoder and decoder
 * as a SEQUENCE OF, each record encoding, decoding and printing itself. serialize and deserialize
 * wrap the members between a sequence-of start and a finishedBy call that takes the number the
 * start returned. print lists the records one per line inside braces, and toString returns that
 * text.
 */
package com.beldatra.imap.common.asn1.topo;

import com.beldatra.imap.common.asn1.common.AsnLinkTab;

import java.io.PrintStream;

public class AsnMapIfRefreshLinksAckSeqOf extends java.util.Vector implements net.commustru.fstru.FStruct {
  public AsnMapIfRefreshLinksAckSeqOf() {
    }

  /**
   * Shallow copy: the new list holds the same AsnLinkTab objects as arg.
   */
  public AsnMapIfRefreshLinksAckSeqOf(final AsnMapIfRefreshLinksAckSeqOf arg) {
    for (java.util.Enumeration e = arg.elements(); e.hasMoreElements();) {
      addElement((AsnLinkTab)(e.nextElement()));
    }
  }

  public void serialize(net.commustru.fstru.Encoder enc) throws net.commustru.fstru.FStruException 
  {
    int seq_of_nr = enc.serializeSequenceOf();
    // Each element must be an AsnLinkTab or the cast throws ClassCastException.
    for (java.util.Enumeration e = elements(); e.hasMoreElements();) {
      ((AsnLinkTab)(e.nextElement())).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(net.commustru.fstru.Decoder dec) throws net.commustru.fstru.FStruException 
  {
   int seq_of_nr = dec.deserializeSequenceOf();
   // A fresh AsnLinkTab is made for each member and fills itself from the decoder; the loop ends
   // when finishedBy reports the sequence end, and prior contents stay in front.
   while (!dec.finishedBy(seq_of_nr)){
    AsnLinkTab tmp = null;
     tmp = new AsnLinkTab();
    tmp.deserialize(dec);
    addElement(tmp);
   }
  }

  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    for (java.util.Enumeration e = elements(); e.hasMoreElements();) {
      if (!nonePrinted) {
        os.println(',');
      }
      nonePrinted = false;
      // The record's print gets indent + 2 so its nested lines start from this line's column.
      for (int ii = 0; ii < indent + 2; ii++) {
        os.print(' ');
      }
      ((AsnLinkTab)(e.nextElement())).print(os, indent + 2);
      if (!e.hasMoreElements()) {
        os.println();
      }
    }
    for (int ii = 0; ii < indent; ii++) {
      os.print(' ');
    }
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  public String toString() {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }



}
