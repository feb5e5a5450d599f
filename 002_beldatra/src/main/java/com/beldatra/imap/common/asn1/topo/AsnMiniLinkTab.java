/*
 * Describes a link as its identifier, the view it belongs to, the object identifiers at its two
 * ends and two integer attributes, encoded as a six-field sequence in that fixed order. The
 * integers are held as Java int: serialize passes them to serializeInteger and deserialize reads
 * them with deserializeIntegerAsInt, so these fields are limited to the int range. The copy
 * constructor clones every byte array, so the copy owns its bytes.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnMiniLinkTab implements FStruct {
  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    enc.serializeOctetString(strLinkID);
    enc.serializeInteger(iViewID);
    enc.serializeOctetString(strLeftObjID);
    enc.serializeOctetString(strRightObjID);
    enc.serializeInteger(iLinkType);
    enc.serializeInteger(iLinkClass);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    // Fields are read in the order serialize writes them, so any change to the order in one method
    // must be repeated in the other.
    int seq_nr = dec.deserializeSequence();
    strLinkID = dec.deserializeOctetString();
    iViewID = dec.deserializeIntegerAsInt();
    strLeftObjID = dec.deserializeOctetString();
    strRightObjID = dec.deserializeOctetString();
    iLinkType = dec.deserializeIntegerAsInt();
    iLinkClass = dec.deserializeIntegerAsInt();
    dec.finishedBy(seq_nr);
  }

  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    for(int ii = 0; ii < indent + 2; ii++) { os.print(' '); }
    os.print("strLinkID = ");
    os.print(FStruFormat.convertToString(strLinkID));
    os.println(',');
    for(int ii = 0; ii < indent + 2; ii++) { os.print(' '); }
    os.print("iViewID = ");
    // The int fields print in decimal and need no null check; only the byte-array fields go
    // through FStruFormat.
    os.print(iViewID);
    os.println(',');
    for(int ii = 0; ii < indent + 2; ii++) { os.print(' '); }
    os.print("strLeftObjID = ");
    os.print(FStruFormat.convertToString(strLeftObjID));
    os.println(',');
    for(int ii = 0; ii < indent + 2; ii++) { os.print(' '); }
    os.print("strRightObjID = ");
    os.print(FStruFormat.convertToString(strRightObjID));
    os.println(',');
    for(int ii = 0; ii < indent + 2; ii++) { os.print(' '); }
    os.print("iLinkType = ");
    os.print(iLinkType);
    os.println(',');
    for(int ii = 0; ii < indent + 2; ii++) { os.print(' '); }
    os.print("iLinkClass = ");
    os.print(iLinkClass);
    os.println();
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


  public byte[] strLinkID;
  public int iViewID;
  public byte[] strLeftObjID;
  public byte[] strRightObjID;
  public int iLinkType;
  public int iLinkClass;

  public AsnMiniLinkTab() {
  }
  /**
   * Each array is copied into a new one of the same length, so all of arg's arrays must be
   * non-null. The three int fields are copied by value.
   */
  public AsnMiniLinkTab(AsnMiniLinkTab arg) {
    {
      strLinkID = new byte[arg.strLinkID.length];
      System.arraycopy(arg.strLinkID, 0, strLinkID, 0, arg.strLinkID.length);
    }
    iViewID = arg.iViewID;
    {
      strLeftObjID = new byte[arg.strLeftObjID.length];
      System.arraycopy(arg.strLeftObjID, 0, strLeftObjID, 0, arg.strLeftObjID.length);
    }
    {
      strRightObjID = new byte[arg.strRightObjID.length];
      System.arraycopy(arg.strRightObjID, 0, strRightObjID, 0, arg.strRightObjID.length);
    }
    iLinkType = arg.iLinkType;
    iLinkClass = arg.iLinkClass;
  }
}
