/*
 * Holds a list of AsnCmdRsp records and moves it to and from an FStruct encoding as a sequence-of.
 * serialize and deserialize walk the elements in vector order between an opening call and
 * finishedBy on the encoder or decoder. print lays them out as an indented, comma-separated block,
 * and toString captures that output as a string.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnCmdRsqPackSeqOf extends Vector implements FStruct {

  public AsnCmdRsqPackSeqOf() {}

  /**
   * Copies references only, so the new list holds the same AsnCmdRsp objects as arg. An element of
   * any other type makes the cast throw ClassCastException.
   */
  public AsnCmdRsqPackSeqOf(AsnCmdRsqPackSeqOf arg) {
    Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      addElement((AsnCmdRsp)e.nextElement());
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      ((AsnCmdRsp)e.nextElement()).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    // There is no element count up front: the loop reads elements until the decoder reports this
    // sequence closed, and appends each one to whatever the list already holds.
    while (!dec.finishedBy(seq_of_nr)) {
      AsnCmdRsp tmp = new AsnCmdRsp();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      // A separator goes before every element except the first. So at indent 0, two elements print
      // as the header line, two spaces and A with a comma, two spaces and B, then } on its own
      // line. An empty list prints only the header line and }.
      if (nonePrinted == false) {
        os.println(',');
      }
      nonePrinted = false;
      for (int ii = 0; ii < indent + 2; ii++) {
        os.print(' ');
      }
      ((AsnCmdRsp)e.nextElement()).print(os, indent + 2);
      if (e.hasMoreElements() == false) {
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
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
