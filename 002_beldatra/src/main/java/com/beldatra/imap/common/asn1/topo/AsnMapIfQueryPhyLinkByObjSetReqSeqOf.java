/*
 * Keeps an ordered list of AsnTopoObjID values and converts it to and from the FStruct form as a
 * SEQUENCE OF, each element serializing, deserializing and printing itself. The list opens the
 * sequence, handles the members in list order and closes it with finishedBy on the number from the
 * opening call. print lays members out one per line, and toString returns that text.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.PrintStream;

public class AsnMapIfQueryPhyLinkByObjSetReqSeqOf extends java.util.Vector implements net.commustru.fstru.FStruct {
  public AsnMapIfQueryPhyLinkByObjSetReqSeqOf() {
    }

  /**
   * References are copied, so arg and the new list share each AsnTopoObjID.
   */
  public AsnMapIfQueryPhyLinkByObjSetReqSeqOf(final AsnMapIfQueryPhyLinkByObjSetReqSeqOf arg) {
    for (java.util.Enumeration e = arg.elements(); e.hasMoreElements();) {
      addElement((AsnTopoObjID)(e.nextElement()));
    }
  }

  public void serialize(net.commustru.fstru.Encoder enc) throws net.commustru.fstru.FStruException 
  {
    int seq_of_nr = enc.serializeSequenceOf();
    // An element of any other type makes the cast throw ClassCastException.
    for (java.util.Enumeration e = elements(); e.hasMoreElements();) {
      ((AsnTopoObjID)(e.nextElement())).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(net.commustru.fstru.Decoder dec) throws net.commustru.fstru.FStruException 
  {
   int seq_of_nr = dec.deserializeSequenceOf();
   // finishedBy is asked before each element, so an empty sequence adds nothing; elements already
   // in the list are kept ahead of the decoded ones.
   while (!dec.finishedBy(seq_of_nr)){
    AsnTopoObjID tmp = null;
     tmp = new AsnTopoObjID();
    tmp.deserialize(dec);
    addElement(tmp);
   }
  }

  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    for (java.util.Enumeration e = elements(); e.hasMoreElements();) {
      if (!nonePrinted) {
        os.println(',');
      }
      nonePrinted = false;
      // indent + 2 is both this line's lead-in and the indent given to the element's print.
      for (int ii = 0; ii < indent + 2; ii++) {
        os.print(' ');
      }
      ((AsnTopoObjID)(e.nextElement())).print(os, indent + 2);
      // The final element ends its line so "}" starts on a new line.
      if (!e.hasMoreElements()) {
        os.println();
      }
    }
    for (int ii = 0; ii < indent; ii++) {
      os.print(' ');
    }
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  public String toString() {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }



}
