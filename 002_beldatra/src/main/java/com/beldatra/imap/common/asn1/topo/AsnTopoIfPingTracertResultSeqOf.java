/*
 * Holds a list of raw byte arrays and encodes it as a SEQUENCE OF octet strings, with no wrapper
 * object per element. deserialize adds one decoded byte array per entry until the decoder says the
 * sequence is complete. print shows each array through FStruFormat on its own indented line.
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
import net.commustru.util.FStruFormat;

public class AsnTopoIfPingTracertResultSeqOf extends Vector implements FStruct {
  /** Constructor */
  public AsnTopoIfPingTracertResultSeqOf() {
  }

  /** Copy constructor */
  public AsnTopoIfPingTracertResultSeqOf(AsnTopoIfPingTracertResultSeqOf arg) {
    Enumeration e;
    e = arg.elements();
    while( e.hasMoreElements()) {
    	// Element arrays are shared with arg, not copied, so changing bytes in one list shows in
    	// the other.
    	addElement((byte[])e.nextElement());
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    while( e.hasMoreElements()) {
    	// Each element must be a byte[]; anything else makes this cast throw ClassCastException
    	// part-way through encoding.
    	enc.serializeOctetString((byte[])e.nextElement());
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    // An empty SEQUENCE OF stops at once; decoded arrays are appended after any existing elements.
    while( !dec.finishedBy(seq_of_nr)) {
      addElement(dec.deserializeOctetString());
    }
  }

  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;

    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while( e.hasMoreElements()) {
      if (!(nonePrinted)) os.println(',');
      nonePrinted = false;
      for(int ii=0;ii<indent+2;ii++) os.print((char)0x20);
      // The elements are plain arrays, so they are formatted here rather than printing themselves;
      // each sits on one line at indent+2 spaces.
      os.print(FStruFormat.convertToString((byte[])e.nextElement()));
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
