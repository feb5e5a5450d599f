/*
 * Keeps a list of AsnDefaultSnmpSetPara entries in the inherited Vector and encodes it as a
 * sequence-of, letting each entry serialize itself in Vector order. deserialize builds a fresh
 * entry for each encoded element and appends it to any existing contents until the decoder reports
 * the sequence-of finished.
 */
package com.beldatra.imap.common.asn1.topo;

import com.beldatra.imap.common.asn1.common.AsnDefaultSnmpSetPara;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnMapIfSetAsnDefaultSnmpParaReqSeqOf extends Vector implements FStruct {
  public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    while(e.hasMoreElements()) {
      ((AsnDefaultSnmpSetPara) e.nextElement()).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    while(!dec.finishedBy(seq_of_nr)) {
      // A new object per element keeps each appended entry independent of the next decode.
      AsnDefaultSnmpSetPara tmp = new AsnDefaultSnmpSetPara();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while(e.hasMoreElements()) {
      if(!nonePrinted) { os.println(','); }
      nonePrinted = false;
      // Entries start at indent + 2 and are also passed indent + 2, so their own nested lines sit
      // deeper than this list's header and brace.
      for(int ii = 0; ii < indent + 2; ii++) { os.print(' '); }
      ((AsnDefaultSnmpSetPara) e.nextElement()).print(os, indent + 2);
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


  public AsnMapIfSetAsnDefaultSnmpParaReqSeqOf() {
  }
  public AsnMapIfSetAsnDefaultSnmpParaReqSeqOf(AsnMapIfSetAsnDefaultSnmpParaReqSeqOf arg) {
    // Shallow copy: the new list holds the same AsnDefaultSnmpSetPara objects as arg, so a change
    // to one entry shows in both lists.
    Enumeration e = arg.elements();
    while(e.hasMoreElements()) {
      addElement((AsnDefaultSnmpSetPara) e.nextElement());
    }
  }
}
