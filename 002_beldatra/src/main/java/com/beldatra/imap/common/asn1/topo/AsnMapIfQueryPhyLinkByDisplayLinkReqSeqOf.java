/*
 * Holds an ordered list of byte arrays and converts it to and from the FStruct wire form as a
 * SEQUENCE OF octet strings, plus a text dump for logs. serialize opens a sequence-of, writes each
 * array in list order and closes with finishedBy on the returned number; deserialize mirrors that
 * and stops when finishedBy reports the end. toString routes print through an in-memory stream.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.PrintStream;

public class AsnMapIfQueryPhyLinkByDisplayLinkReqSeqOf extends java.util.Vector implements net.commustru.fstru.FStruct {
  public AsnMapIfQueryPhyLinkByDisplayLinkReqSeqOf() {
    }

  /**
   * Only references are copied: both lists then share the same byte arrays.
   */
  public AsnMapIfQueryPhyLinkByDisplayLinkReqSeqOf(final AsnMapIfQueryPhyLinkByDisplayLinkReqSeqOf arg) {
    for (java.util.Enumeration e = arg.elements(); e.hasMoreElements();) {
      // An element that is not a byte[] makes this cast throw ClassCastException.
      addElement((byte [])(e.nextElement()));
    }
  }

  public void serialize(net.commustru.fstru.Encoder enc) throws net.commustru.fstru.FStruException 
  {
    int seq_of_nr = enc.serializeSequenceOf();
    for (java.util.Enumeration e = elements(); e.hasMoreElements();) {
      enc.serializeOctetString((byte [])(e.nextElement()));
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(net.commustru.fstru.Decoder dec) throws net.commustru.fstru.FStruException 
  {
   int seq_of_nr = dec.deserializeSequenceOf();
   // Existing elements stay in front of the decoded ones; a sequence with no members leaves the
   // list unchanged.
   while (!dec.finishedBy(seq_of_nr)){
    addElement(dec.deserializeOctetString());
   }
  }

  /**
   * For indent 2 and one element z, the output is the header line, "    z" on the next line, then
   * "  }" with no trailing newline.
   */
  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    for (java.util.Enumeration e = elements(); e.hasMoreElements();) {
      if (!nonePrinted) {
        os.println(',');
      }
      nonePrinted = false;
      for (int ii = 0; ii < indent + 2; ii++) {
        os.print(' ');
      }
      os.print(net.commustru.util.FStruFormat.convertToString((byte []) (e.nextElement())));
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
