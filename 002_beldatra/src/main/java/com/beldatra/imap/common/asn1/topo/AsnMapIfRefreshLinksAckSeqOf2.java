/*
 * Keeps an ordered list of AsnMapIfRefreshLinksPairId entries and converts it to and from the
 * FStruct form as a SEQUENCE OF, each entry handling its own three fields. serialize and
 * deserialize wrap the entries between a sequence-of start and a finishedBy call on the returned
 * number. print nests each entry's block inside this list's braces, and toString returns that
 * text.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.PrintStream;

public class AsnMapIfRefreshLinksAckSeqOf2 extends java.util.Vector implements net.commustru.fstru.FStruct {
  public AsnMapIfRefreshLinksAckSeqOf2() {
    }

  /**
   * The copy shares the same entry objects with arg instead of cloning them.
   */
  public AsnMapIfRefreshLinksAckSeqOf2(final AsnMapIfRefreshLinksAckSeqOf2 arg) {
    for (java.util.Enumeration e = arg.elements(); e.hasMoreElements();) {
      addElement((AsnMapIfRefreshLinksPairId)(e.nextElement()));
    }
  }

  public void serialize(net.commustru.fstru.Encoder enc) throws net.commustru.fstru.FStruException 
  {
    int seq_of_nr = enc.serializeSequenceOf();
    // Every element must be an AsnMapIfRefreshLinksPairId or the cast throws ClassCastException.
    for (java.util.Enumeration e = elements(); e.hasMoreElements();) {
      ((AsnMapIfRefreshLinksPairId)(e.nextElement())).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(net.commustru.fstru.Decoder dec) throws net.commustru.fstru.FStruException 
  {
   int seq_of_nr = dec.deserializeSequenceOf();
   // Each new entry reads its link id, view id and checksum in turn; the loop ends when finishedBy
   // reports the end, after any entries already held.
   while (!dec.finishedBy(seq_of_nr)){
    AsnMapIfRefreshLinksPairId tmp = null;
     tmp = new AsnMapIfRefreshLinksPairId();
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
      // The entry prints its header without a lead-in, so these spaces place it; given indent + 2,
      // it puts its fields at indent + 4 and its closing brace at indent + 2, e.g. 2 and 4 spaces
      // for indent 0.
      for (int ii = 0; ii < indent + 2; ii++) {
        os.print(' ');
      }
      ((AsnMapIfRefreshLinksPairId)(e.nextElement())).print(os, indent + 2);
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
