/*
 * Holds an ordered list of AsnTopoObjAttrTab entries and writes it, reads it and prints it as a
 * SEQUENCE OF through the fstru Encoder and Decoder. serialize opens the list and has each element
 * write itself in vector order. It then closes the list by passing the number the opening call
 * returned to finishedBy. deserialize mirrors this, building fresh elements until the decoder
 * reports the end of the list. print and toString render the same elements as indented text.
 */
package com.beldatra.imap.common.asn1.topo;

import com.beldatra.imap.common.asn1.common.AsnTopoObjAttrTab;

import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 链路的属性列表
 */
public class AsnBaseLinkTabSeqOf extends Vector implements FStruct {

  public AsnBaseLinkTabSeqOf() {
  }

  /**
   * Copies element references, not the elements, so both lists afterwards share the same
   * AsnTopoObjAttrTab objects. An element of any other type makes the cast throw
   * ClassCastException.
   */
  public AsnBaseLinkTabSeqOf(AsnBaseLinkTabSeqOf arg) {
    Enumeration e = arg.elements();

    while (e.hasMoreElements()) {
      addElement(((AsnTopoObjAttrTab) e.nextElement()));
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr;

    seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = this.elements();

    while (e.hasMoreElements()) {
      ((AsnTopoObjAttrTab) (e.nextElement())).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr;

    seq_of_nr = dec.deserializeSequenceOf();

    // New entries are appended after whatever the vector already holds, so calling this on a
    // filled list keeps the old entries.
    while (!dec.finishedBy(seq_of_nr)) {
      AsnTopoObjAttrTab tmp = new AsnTopoObjAttrTab();

      tmp.deserialize(dec);
      this.addElement(tmp);
    }
  }

  public void print(java.io.PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = this.elements();

    for (; e.hasMoreElements(); nonePrinted = false)
      if (!nonePrinted) {
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) {
          os.print(' ');
        }
        ((AsnTopoObjAttrTab) e.nextElement()).print(os, indent + 2);
        if (!e.hasMoreElements()) {
          os.println();
        }
      } else {
        for (int ii = 0; ii < indent + 2; ii++) {
          os.print(' ');
        }
        ((AsnTopoObjAttrTab) e.nextElement()).print(os, indent + 2);
        if (!e.hasMoreElements()) {
          os.println();
        }
      }

    for (int ii = 0; ii < indent; ii++) {
      os.print(' ');
    }
    os.print('}');
  }

  public void print(java.io.PrintStream os) {
    print(os, 0);
  }

  public String toString() {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
