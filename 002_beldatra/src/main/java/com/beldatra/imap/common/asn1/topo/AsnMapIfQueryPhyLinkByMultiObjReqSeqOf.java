/*
 * Keeps an ordered list of AsnTopoLinkObjectID values and moves it through the FStruct encoder and
 * decoder as a SEQUENCE OF, each element writing, reading and printing itself. The list's own
 * calls only open the sequence, loop over members and close it with finishedBy using the number
 * the opening call returned. toString captures print output in a String.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.PrintStream;

public class AsnMapIfQueryPhyLinkByMultiObjReqSeqOf extends java.util.Vector implements net.commustru.fstru.FStruct {
  public AsnMapIfQueryPhyLinkByMultiObjReqSeqOf() {
    }

  /**
   * The copy shares the same AsnTopoLinkObjectID objects with arg, so changing one element's
   * fields shows in both lists.
   */
  public AsnMapIfQueryPhyLinkByMultiObjReqSeqOf(final AsnMapIfQueryPhyLinkByMultiObjReqSeqOf arg) {
    for (java.util.Enumeration e = arg.elements(); e.hasMoreElements();) {
      addElement((AsnTopoLinkObjectID)(e.nextElement()));
    }
  }

  public void serialize(net.commustru.fstru.Encoder enc) throws net.commustru.fstru.FStruException 
  {
    int seq_of_nr = enc.serializeSequenceOf();
    // Every element must be an AsnTopoLinkObjectID or the cast throws ClassCastException, and each
    // is written in list order.
    for (java.util.Enumeration e = elements(); e.hasMoreElements();) {
      ((AsnTopoLinkObjectID)(e.nextElement())).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(net.commustru.fstru.Decoder dec) throws net.commustru.fstru.FStruException 
  {
   int seq_of_nr = dec.deserializeSequenceOf();
   // Each pass builds a new element and lets it read its own fields until finishedBy reports the
   // end; decoded elements go after any already held.
   while (!dec.finishedBy(seq_of_nr)){
    AsnTopoLinkObjectID tmp = null;
     tmp = new AsnTopoLinkObjectID();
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
      // The element's print receives indent + 2, the column this line starts at, for its own
      // nested lines.
      for (int ii = 0; ii < indent + 2; ii++) {
        os.print(' ');
      }
      ((AsnTopoLinkObjectID)(e.nextElement())).print(os, indent + 2);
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
