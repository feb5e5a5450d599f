/*
 * Stores AsnTopoIfLegendItem elements in a Vector and encodes them as a SEQUENCE OF, with each
 * element writing and reading itself in turn. deserialize keeps creating and reading items until
 * the decoder reports the sequence finished. print nests each item's text two spaces deeper than
 * the list.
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

public class AsnTopoIfLegendItemList extends Vector implements FStruct {
  /** Constructor */
  public AsnTopoIfLegendItemList() {
  }

  /** Copy constructor */
  public AsnTopoIfLegendItemList(AsnTopoIfLegendItemList arg) {
    // Only the element references are copied, so both lists then hold the same AsnTopoIfLegendItem
    // objects.
    Enumeration e;
    e = arg.elements();
    while( e.hasMoreElements()) {
    	addElement((AsnTopoIfLegendItem)e.nextElement());
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    while( e.hasMoreElements()) {
    	((AsnTopoIfLegendItem)e.nextElement()).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    // finishedBy is checked before each item, so an empty SEQUENCE OF adds nothing. Items are
    // appended after any elements the vector already holds.
    while( !dec.finishedBy(seq_of_nr)) {
      AsnTopoIfLegendItem tmp = new AsnTopoIfLegendItem();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  public void print(PrintStream os, int indent) {
    // With no elements the output is just the header line and a closing brace. With two elements
    // at indent 0 it is the header, two spaces, the first item, a comma line, two spaces, the
    // second item, a newline, then the brace.
    boolean nonePrinted = true;

    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while( e.hasMoreElements()) {
      if (!(nonePrinted)) os.println(',');
      nonePrinted = false;
      for(int ii=0;ii<indent+2;ii++) os.print((char)0x20);
      ((AsnTopoIfLegendItem)e.nextElement()).print(os,indent+2);
      // Only the last element is followed by a newline, so the closing brace starts on a fresh
      // line.
      if (!e.hasMoreElements()) os.println();
    }
    for(int i=0;i<indent;i++) os.print((char)0x20);
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os,0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    ps.close();
    return baos.toString();
  }
}
