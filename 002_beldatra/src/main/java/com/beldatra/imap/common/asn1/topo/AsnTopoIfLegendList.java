/*
 * Keeps AsnTopoIfLegend objects in a Vector and carries them as a SEQUENCE OF. serialize asks each
 * element to encode itself between the opening call and finishedBy. deserialize builds a new
 * AsnTopoIfLegend for each entry until finishedBy reports the end. Every element must be an
 * AsnTopoIfLegend, since each method casts to it.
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

public class AsnTopoIfLegendList extends Vector implements FStruct {
  /** Constructor */
  public AsnTopoIfLegendList() {
  }

  /** Copy constructor */
  public AsnTopoIfLegendList(AsnTopoIfLegendList arg) {
    // The copy is shallow: the new list refers to the same AsnTopoIfLegend objects as arg.
    Enumeration e;
    e = arg.elements();
    while( e.hasMoreElements()) {
    	addElement((AsnTopoIfLegend)e.nextElement());
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    while( e.hasMoreElements()) {
    	((AsnTopoIfLegend)e.nextElement()).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    // The end test comes first, so zero entries leave the list untouched. Decoded entries are
    // appended rather than replacing existing ones.
    while( !dec.finishedBy(seq_of_nr)) {
      AsnTopoIfLegend tmp = new AsnTopoIfLegend();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;

    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while( e.hasMoreElements()) {
      // A comma line is printed before every element except the first, so none trails the last
      // element.
      if (!(nonePrinted)) os.println(',');
      nonePrinted = false;
      // The element's own header follows these spaces, and its fields and brace are indented from
      // indent+2.
      for(int ii=0;ii<indent+2;ii++) os.print((char)0x20);
      ((AsnTopoIfLegend)e.nextElement()).print(os,indent+2);
      // The final newline puts the list's closing brace on its own line; an empty list prints it
      // directly after the header.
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
