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

/**
 * Ping任务执行信息 String
 */
public class AsnPingInfoRspSeqOf extends Vector implements FStruct {

  /**
   * Constructs a new <code>AsnPingInfoRspSeqOf</code>.
   * Constructs a new empty vector, so that its internal data array has
   * size <code>10</code> and its standard capacity increment is zero.
   */
  public AsnPingInfoRspSeqOf() {
    super();
  }

  /**
   * Constructs a new <code>AsnPingInfoRspSeqOf</code> from the specified
   * <code>AsnPingInfoRspSeqOf</code>.
   *
   * @param arg  The existing AsnPingInfoRspSeqOf.
   */
  public AsnPingInfoRspSeqOf(AsnPingInfoRspSeqOf arg) {
    super();
    // Only the list is new. The byte arrays are shared with arg, so changing an element's bytes
    // shows in both lists.
    Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      addElement((byte[])e.nextElement());
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    // Every element must be a byte[]; anything else fails the cast with ClassCastException.
    while (e.hasMoreElements()) {
      // serialize (plain) field (byte[])e.nextElement()
        enc.serializeOctetString((byte[])e.nextElement());
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    // Items are read until finishedBy reports the end of this SEQUENCE OF, so an empty encoding
    // adds nothing. Items are appended, and elements already present are kept.
    while (!dec.finishedBy(seq_of_nr)) {
      byte[] tmp;
      // deserialize (plain) field tmp
		tmp = dec.deserializeOctetString();
      addElement(tmp);
    }
  }

  /**
   * With two elements at indent 0 this prints the header, then two lines indented by 2 with a
   * comma after the first, then "}" with no newline. An empty list prints only the header and the
   * brace.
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
        os.print(FStruFormat.convertToString((byte[])e.nextElement()));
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
