/*
 * Describes a node type as an identifier, a name and two integer attributes, encoded as a
 * four-field sequence in that fixed order: octet strings for the first two fields and integers for
 * the rest. print dumps each field on its own indented line. The copy constructor duplicates the
 * byte arrays and shares the BigInteger values.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnNodeTypeTab implements FStruct {
  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    enc.serializeOctetString(strNodeTypeID);
    enc.serializeOctetString(strNodeTypeName);
    enc.serializeInteger(iNodeEdited);
    enc.serializeInteger(iExtAttr);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    strNodeTypeID = dec.deserializeOctetString();
    strNodeTypeName = dec.deserializeOctetString();
    iNodeEdited = dec.deserializeInteger();
    iExtAttr = dec.deserializeInteger();
    dec.finishedBy(seq_nr);
  }

  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    for(int ii = 0; ii < indent + 2; ii++) { os.print(' '); }
    os.print("strNodeTypeID = ");
    os.print(FStruFormat.convertToString(strNodeTypeID));
    os.println(',');
    for(int ii = 0; ii < indent + 2; ii++) { os.print(' '); }
    os.print("strNodeTypeName = ");
    os.print(FStruFormat.convertToString(strNodeTypeName));
    os.println(',');
    for(int ii = 0; ii < indent + 2; ii++) { os.print(' '); }
    os.print("iNodeEdited = ");
    // print requires iNodeEdited and iExtAttr to be non-null, since toString is called on both.
    // The byte arrays are formatted by FStruFormat.
    os.print(iNodeEdited.toString());
    os.println(',');
    for(int ii = 0; ii < indent + 2; ii++) { os.print(' '); }
    os.print("iExtAttr = ");
    os.print(iExtAttr.toString());
    os.println();
    for(int ii = 0; ii < indent; ii++) { os.print(' '); }
    os.print('}');
  }

  public void print(PrintStream os) { print(os, 0); }

  /**
   * Closing the PrintStream flushes it before the buffer becomes a String in the platform default
   * charset.
   */
  public String toString() {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }


  public byte[] strNodeTypeID;
  public byte[] strNodeTypeName;
  public java.math.BigInteger iNodeEdited;
  public java.math.BigInteger iExtAttr;

  public AsnNodeTypeTab() {
  }
  /**
   * arg's two byte arrays must be non-null, since their lengths are read. Sharing the BigInteger
   * values is enough because BigInteger is immutable.
   */
  public AsnNodeTypeTab(AsnNodeTypeTab arg) {
    {
      strNodeTypeID = new byte[arg.strNodeTypeID.length];
      System.arraycopy(arg.strNodeTypeID, 0, strNodeTypeID, 0, arg.strNodeTypeID.length);
    }
    {
      strNodeTypeName = new byte[arg.strNodeTypeName.length];
      System.arraycopy(arg.strNodeTypeName, 0, strNodeTypeName, 0, arg.strNodeTypeName.length);
    }
    iNodeEdited = arg.iNodeEdited;
    iExtAttr = arg.iExtAttr;
  }
}
