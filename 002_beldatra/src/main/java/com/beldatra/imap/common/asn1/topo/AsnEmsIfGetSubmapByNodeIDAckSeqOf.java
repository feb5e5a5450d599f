/*
 * Holds a list of AsnSubmapTab records and converts it to and from an FStruct sequence-of, one
 * element at a time in vector order. print renders the list as a brace-wrapped block nested under
 * its parent's indent, and toString returns the same text.
 */
package com.beldatra.imap.common.asn1.topo;

import com.beldatra.imap.common.asn1.common.AsnSubmapTab;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnEmsIfGetSubmapByNodeIDAckSeqOf extends Vector implements FStruct {

  public AsnEmsIfGetSubmapByNodeIDAckSeqOf() {}

  /**
   * This is a shallow copy: both lists then hold the same AsnSubmapTab objects. Any element of
   * another type makes the cast throw ClassCastException.
   */
  public AsnEmsIfGetSubmapByNodeIDAckSeqOf(AsnEmsIfGetSubmapByNodeIDAckSeqOf arg) {
    Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      addElement((AsnSubmapTab)e.nextElement());
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    // The number returned here is passed back to finishedBy after the last element, so the encoder
    // closes this sequence rather than an enclosing one.
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      ((AsnSubmapTab)e.nextElement()).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    // Decoded tabs are appended, so calling deserialize on a non-empty list keeps the old entries
    // ahead of the new ones.
    while (!dec.finishedBy(seq_of_nr)) {
      AsnSubmapTab tmp = new AsnSubmapTab();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      if (nonePrinted == false) {
        os.println(',');
      }
      nonePrinted = false;
      for (int ii = 0; ii < indent + 2; ii++) {
        os.print(' ');
      }
      ((AsnSubmapTab)e.nextElement()).print(os, indent + 2);
      // Only the last element gets a bare newline, which puts the closing brace on its own line.
      // The brace itself ends without a newline, so a parent can add a comma after it.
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
