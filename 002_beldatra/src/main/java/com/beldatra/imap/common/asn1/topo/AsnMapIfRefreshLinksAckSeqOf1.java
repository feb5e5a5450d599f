/*
 * Holds an ordered list of AsnLinkTab records with the same wire form and text form as
 * AsnMapIfRefreshLinksAckSeqOf: a SEQUENCE OF whose members encode, decode and print themselves.
 * The list opens the sequence, walks the members in order and closes it with finishedBy on the
 * number from the opening call. toString captures print output in a String.
 */
package com.beldatra.imap.common.asn1.topo;

import com.beldatra.imap.common.asn1.common.AsnLinkTab;

import java.io.PrintStream;

public class AsnMapIfRefreshLinksAckSeqOf1 extends java.util.Vector implements net.commustru.fstru.FStruct {
  public AsnMapIfRefreshLinksAckSeqOf1() {
    }

  /**
   * Only references are copied, so both lists share each AsnLinkTab.
   */
  public AsnMapIfRefreshLinksAckSeqOf1(final AsnMapIfRefreshLinksAckSeqOf1 arg) {
    for (java.util.Enumeration e = arg.elements(); e.hasMoreElements();) {
      addElement((AsnLinkTab)(e.nextElement()));
    }
  }

  public void serialize(net.commustru.fstru.Encoder enc) throws net.commustru.fstru.FStruException 
  {
    int seq_of_nr = enc.serializeSequenceOf();
    // A non-AsnLinkTab element makes the cast throw ClassCastException.
    for (java.util.Enumeration e = elements(); e.hasMoreElements();) {
      ((AsnLinkTab)(e.nextElement())).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(net.commustru.fstru.Decoder dec) throws net.commustru.fstru.FStruException 
  {
   int seq_of_nr = dec.deserializeSequenceOf();
   // finishedBy is checked before each read, so an empty sequence adds no records; decoded records
   // are appended after existing ones.
   while (!dec.finishedBy(seq_of_nr)){
    AsnLinkTab tmp = null;
     tmp = new AsnLinkTab();
    tmp.deserialize(dec);
    addElement(tmp);
   }
  }

  /**
   * For indent 0 and two records the output is the header line, each record starting two spaces in
   * and separated by ",", a line break after the last, then "}" with no newline.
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
