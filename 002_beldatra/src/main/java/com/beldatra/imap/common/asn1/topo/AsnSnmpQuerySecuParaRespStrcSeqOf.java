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
 * 查询设备的读写团体号安全参数集响应
 */
public class AsnSnmpQuerySecuParaRespStrcSeqOf extends Vector implements FStruct {

  /**
   * Constructs a new <code>AsnSnmpQuerySecuParaRespStrcSeqOf</code>.
   * Constructs a new empty vector, so that its internal data array has
   * size <code>10</code> and its standard capacity increment is zero.
   */
  public AsnSnmpQuerySecuParaRespStrcSeqOf() {
    super();
  }

  /**
   * Constructs a new <code>AsnSnmpQuerySecuParaRespStrcSeqOf</code> from the specified
   * <code>AsnSnmpQuerySecuParaRespStrcSeqOf</code>.
   *
   * @param arg  The existing AsnSnmpQuerySecuParaRespStrcSeqOf.
   */
  public AsnSnmpQuerySecuParaRespStrcSeqOf(AsnSnmpQuerySecuParaRespStrcSeqOf arg) {
    super();
    // Element objects are shared with arg, not copied, so a change to one shows in both lists.
    Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      addElement((AsnSnmpSecuParaStrc)e.nextElement());
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    // Every element must be a non-null AsnSnmpSecuParaStrc. Other types fail the cast with
    // ClassCastException.
    while (e.hasMoreElements()) {
      // serialize (plain) field (AsnSnmpSecuParaStrc)e.nextElement()
        ((AsnSnmpSecuParaStrc)e.nextElement()).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    // Entries are read until finishedBy reports the end of this SEQUENCE OF. Each is appended, so
    // a reused instance keeps its earlier elements.
    while (!dec.finishedBy(seq_of_nr)) {
      AsnSnmpSecuParaStrc tmp;
      // deserialize (plain) field tmp
		tmp = new AsnSnmpSecuParaStrc();
		tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  /**
   * With one element at indent 2, the element's fields are printed at indent 4. A newline follows
   * only the last element, and none follows the final "}".
   */
  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      if (!nonePrinted) os.println(',');
      nonePrinted = false;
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
