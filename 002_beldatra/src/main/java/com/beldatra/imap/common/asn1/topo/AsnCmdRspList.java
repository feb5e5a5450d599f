/*
 * Holds an ordered list of AsnCmdRsp answers and encodes, decodes and prints it as a SEQUENCE OF.
 * Elements are written in vector order, each inside the frame opened by serializeSequenceOf and
 * closed by finishedBy with the number that call returned.
 */
package com.beldatra.imap.common.asn1.topo;

import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnCmdRspList extends Vector implements FStruct {

  public AsnCmdRspList() {
  }

  /**
   * Shallow copy: the new list holds the same AsnCmdRsp objects as arg, so a change to one
   * response shows in both lists.
   */
  public AsnCmdRspList(AsnCmdRspList arg) {
    Enumeration e = arg.elements();

    while (e.hasMoreElements()) {
      addElement(((AsnCmdRsp) e.nextElement()));
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr;

    seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = this.elements();

    while (e.hasMoreElements()) {
      ((AsnCmdRsp) (e.nextElement())).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr;

    seq_of_nr = dec.deserializeSequenceOf();

    // Each pass decodes one response into a fresh AsnCmdRsp. The loop ends when finishedBy reports
    // the end of the list, and decoded entries are appended after any already present.
    while (!dec.finishedBy(seq_of_nr)) {
      AsnCmdRsp tmp = new AsnCmdRsp();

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
        ((AsnCmdRsp) e.nextElement()).print(os, indent + 2);
        if (!e.hasMoreElements()) {
          os.println();
        }
      } else {
        for (int ii = 0; ii < indent + 2; ii++) {
          os.print(' ');
        }
        ((AsnCmdRsp) e.nextElement()).print(os, indent + 2);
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
