/*
 * Keeps a list of octet strings in the inherited Vector and encodes it as a sequence-of, one octet
 * string per element in Vector order. deserialize appends to whatever the list already holds, one
 * decoded string at a time, until the decoder reports the sequence-of finished.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnMapIfSearchObjectAckSeqOf extends Vector implements FStruct {
  public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    while(e.hasMoreElements()) {
      // Each element must be a byte array, or this cast throws ClassCastException.
      enc.serializeOctetString((byte[]) e.nextElement());
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    while(!dec.finishedBy(seq_of_nr)) {
      addElement(dec.deserializeOctetString());
    }
  }

  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while(e.hasMoreElements()) {
      // A comma goes before every element but the first: elements a and b at indent 0 print "{ --
      // SEQUENCE OF --", "  a,", "  b", "}". An empty list prints only the header and "}".
      if(!nonePrinted) { os.println(','); }
      nonePrinted = false;
      for(int ii = 0; ii < indent + 2; ii++) { os.print(' '); }
      os.print(FStruFormat.convertToString((byte[]) e.nextElement()));
      if(!e.hasMoreElements()) { os.println(); }
    }
    for(int ii = 0; ii < indent; ii++) { os.print(' '); }
    os.print('}');
  }

  public void print(PrintStream os) { print(os, 0); }

  public String toString() {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }


  public AsnMapIfSearchObjectAckSeqOf() {
  }
  public AsnMapIfSearchObjectAckSeqOf(AsnMapIfSearchObjectAckSeqOf arg) {
    // Copies element references, so the new list shares its byte arrays with arg.
    Enumeration e = arg.elements();
    while(e.hasMoreElements()) {
      addElement((byte[]) e.nextElement());
    }
  }
}
