package com.beldatra.imap.common.asn1.topo;

import com.beldatra.imap.common.asn1.common.AsnSimNode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 仿真节点信息
 */
public class AsnSimNodeList extends Vector implements FStruct {

  /**
   * Constructs a new <code>AsnSimNodeList</code>.
   * Constructs a new empty vector, so that its internal data array has
   * size <code>10</code> and its standard capacity increment is zero.
   */
  public AsnSimNodeList() {
    super();
  }

  /**
   * Constructs a new <code>AsnSimNodeList</code> from the specified
   * <code>AsnSimNodeList</code>.
   *
   * @param arg  The existing AsnSimNodeList.
   */
  public AsnSimNodeList(AsnSimNodeList arg) {
    super();
    // Only the list is new. Both lists refer to the same AsnSimNode objects.
    Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      addElement((AsnSimNode)e.nextElement());
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    // Every element must be a non-null AsnSimNode, encoded by its own serialize inside this
    // SEQUENCE OF.
    while (e.hasMoreElements()) {
      // serialize (plain) field (AsnSimNode)e.nextElement()
        ((AsnSimNode)e.nextElement()).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    // The loop stops when finishedBy reports the end of the SEQUENCE OF. Decoded nodes are
    // appended after any elements already present.
    while (!dec.finishedBy(seq_of_nr)) {
      AsnSimNode tmp;
      // deserialize (plain) field tmp
		tmp = new AsnSimNode();
		tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  /**
   * An empty list prints only the header and "}". Elements are separated by ",", and a newline
   * follows only the last one.
   */
  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      if (!nonePrinted) os.println(',');
      nonePrinted = false;
      // The nested print at indent + 2 keeps each node's closing brace under its opening line.
      for (int ii = 0; ii < (indent + 2); ii++) { os.print(' '); }
      // print (plain) field e.nextElement()
        ((AsnSimNode)e.nextElement()).print(os, indent + 2);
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
