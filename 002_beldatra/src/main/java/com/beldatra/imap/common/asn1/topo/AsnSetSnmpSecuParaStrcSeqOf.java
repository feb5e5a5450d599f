package com.beldatra.imap.common.asn1.topo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 设置设备的读写团体号安全参数集
 */
public class AsnSetSnmpSecuParaStrcSeqOf extends Vector implements FStruct {

  /**
   * Constructs a new <code>AsnSetSnmpSecuParaStrcSeqOf</code>.
   * Constructs a new empty vector, so that its internal data array has
   * size <code>10</code> and its standard capacity increment is zero.
   */
  public AsnSetSnmpSecuParaStrcSeqOf() {
    super();
  }

  /**
   * Constructs a new <code>AsnSetSnmpSecuParaStrcSeqOf</code> from the specified
   * <code>AsnSetSnmpSecuParaStrcSeqOf</code>.
   *
   * @param arg  The existing AsnSetSnmpSecuParaStrcSeqOf.
   */
  public AsnSetSnmpSecuParaStrcSeqOf(AsnSetSnmpSecuParaStrcSeqOf arg) {
    super();
    // The copy holds the same AsnSnmpSecuParaStrc objects as arg, not copies of them, so editing
    // an element shows in both lists.
    Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      addElement((AsnSnmpSecuParaStrc)e.nextElement());
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    // Each element must be a non-null AsnSnmpSecuParaStrc. It writes itself with the same encoder,
    // nested inside this SEQUENCE OF.
    while (e.hasMoreElements()) {
      // serialize (plain) field (AsnSnmpSecuParaStrc)e.nextElement()
        ((AsnSnmpSecuParaStrc)e.nextElement()).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    // Elements are decoded until finishedBy reports the end, and each is appended. An empty
    // encoding adds nothing, and earlier contents are kept.
    while (!dec.finishedBy(seq_of_nr)) {
      AsnSnmpSecuParaStrc tmp;
      // deserialize (plain) field tmp
		tmp = new AsnSnmpSecuParaStrc();
		tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      if (!nonePrinted) os.println(',');
      nonePrinted = false;
      // The element prints itself at indent + 2, so its closing brace lines up with the
      // indentation of its own first line.
      for (int ii = 0; ii < (indent + 2); ii++) { os.print(' '); }
      // print (plain) field e.nextElement()
        ((AsnSnmpSecuParaStrc)e.nextElement()).print(os, indent + 2);
      if (!e.hasMoreElements()) os.println();
    }
    for (int ii = 0; ii < indent; ii++) { os.print(' '); }
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  /**
   * Returns the text description of type instance.
   *
   * @return The text description of type instance.
   */
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
