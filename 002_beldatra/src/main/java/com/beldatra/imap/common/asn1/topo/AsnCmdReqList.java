/*
 * Keeps an ordered list of AsnCmdReq command requests and converts it to and from a SEQUENCE OF
 * through the fstru Encoder and Decoder, and can also dump it as text. Encoding and decoding each
 * pair a start call with finishedBy on the number that start call returned, so every element sits
 * inside that one list frame.
 */
package com.beldatra.imap.common.asn1.topo;

import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 命令请求列表
 */
public class AsnCmdReqList extends Vector implements FStruct {

  public AsnCmdReqList() {
  }

  public AsnCmdReqList(AsnCmdReqList arg) {
    Enumeration e = arg.elements();

    while (e.hasMoreElements()) {
      addElement(((AsnCmdReq) e.nextElement()));
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr;

    seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = this.elements();

    while (e.hasMoreElements()) {
      ((AsnCmdReq) (e.nextElement())).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr;

    seq_of_nr = dec.deserializeSequenceOf();

    while (!dec.finishedBy(seq_of_nr)) {
      AsnCmdReq tmp = new AsnCmdReq();

      tmp.deserialize(dec);
      this.addElement(tmp);
    }
  }

  public void print(java.io.PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = this.elements();

    // The first pass prints no leading separator, then nonePrinted turns false, and each later
    // element is preceded by ',' and a newline. With two requests at indent 0 the output is the
    // header, '  {…},', '  {…}', then '}' on its own line. An empty list prints only the header
    // and '}'.
    for (; e.hasMoreElements(); nonePrinted = false)
      if (!nonePrinted) {
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) {
          os.print(' ');
        }
        ((AsnCmdReq) e.nextElement()).print(os, indent + 2);
        if (!e.hasMoreElements()) {
          os.println();
        }
      } else {
        for (int ii = 0; ii < indent + 2; ii++) {
          os.print(' ');
        }
        ((AsnCmdReq) e.nextElement()).print(os, indent + 2);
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
