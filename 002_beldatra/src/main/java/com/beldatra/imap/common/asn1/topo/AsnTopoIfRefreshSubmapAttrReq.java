/*
 * Keeps AsnSubmapAttr objects in a Vector and carries them as a SEQUENCE OF. serialize lets each
 * element write itself in vector order inside the list's sequence. deserialize reads a new
 * AsnSubmapAttr per entry until the decoder reports the end. print nests each element's text two
 * spaces deeper than the list. All elements must be AsnSubmapAttr, since every method casts to
 * that type.
 */
package com.beldatra.imap.common.asn1.topo;

import com.beldatra.imap.common.asn1.common.AsnSubmapAttr;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnTopoIfRefreshSubmapAttrReq extends Vector implements FStruct {
  /** Constructor */
  public AsnTopoIfRefreshSubmapAttrReq() {
  }

  /** Copy constructor */
  public AsnTopoIfRefreshSubmapAttrReq(AsnTopoIfRefreshSubmapAttrReq arg) {
    // The copy holds the same AsnSubmapAttr objects as arg, so changing one element's fields is
    // visible through both lists.
    Enumeration e;
    e = arg.elements();
    while( e.hasMoreElements()) {
    	addElement((AsnSubmapAttr)e.nextElement());
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    while( e.hasMoreElements()) {
    	((AsnSubmapAttr)e.nextElement()).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    // Checking finishedBy first means an empty SEQUENCE OF leaves the list as it was. New elements
    // are appended after existing ones.
    while( !dec.finishedBy(seq_of_nr)) {
      AsnSubmapAttr tmp = new AsnSubmapAttr();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;

    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    // For two elements at indent 0, this prints two spaces and the first element, then a comma
    // line, two spaces and the second element, then a newline.
    while( e.hasMoreElements()) {
      if (!(nonePrinted)) os.println(',');
      nonePrinted = false;
      for(int ii=0;ii<indent+2;ii++) os.print((char)0x20);
      ((AsnSubmapAttr)e.nextElement()).print(os,indent+2);
      if (!e.hasMoreElements()) os.println();
    }
    // The closing brace is followed by no newline, so an enclosing print decides what comes next.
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
