/*
 * Carries a user identifier plus three optional settings, two integers and one octet string, as a
 * sequence whose optional members are marked with implicit tags. serialize writes iUserID, then
 * writes each optional field only when it is non-null, tagging it with buildTag(2, 0), (2, 1) or
 * (2, 2). deserialize checks the same tags in the same order, so the tag numbers and the field
 * order must match on both sides. print and the copy constructor also treat null as absent.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnMapIfUpdCustomData implements FStruct {
  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iUserID);
    if(iShowLinkMode != null) {
      // The implicit tag lets the decoder tell which optional field is present when some of them
      // are skipped.
      enc.setNextImplicit(Encoder.buildTag(2, 0));
      enc.serializeInteger(iShowLinkMode);
    }
    if(iMultiViewMode != null) {
      enc.setNextImplicit(Encoder.buildTag(2, 1));
      enc.serializeInteger(iMultiViewMode);
    }
    if(strDftSubmapID != null) {
      enc.setNextImplicit(Encoder.buildTag(2, 2));
      enc.serializeOctetString(strDftSubmapID);
    }
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    iUserID = dec.deserializeInteger();
    // A field is read only when isNextOptional returns false for its tag. Otherwise it is left
    // unassigned, so an object reused for decoding keeps its earlier value for an absent field.
    if(!dec.isNextOptional(Decoder.buildTag(2, 0))) {
      dec.setNextImplicit(Decoder.buildTag(2, 0));
      iShowLinkMode = dec.deserializeInteger();
    }
    if(!dec.isNextOptional(Decoder.buildTag(2, 1))) {
      dec.setNextImplicit(Decoder.buildTag(2, 1));
      iMultiViewMode = dec.deserializeInteger();
    }
    if(!dec.isNextOptional(Decoder.buildTag(2, 2))) {
      dec.setNextImplicit(Decoder.buildTag(2, 2));
      strDftSubmapID = dec.deserializeOctetString();
    }
    dec.finishedBy(seq_nr);
  }

  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    for(int ii = 0; ii < indent + 2; ii++) { os.print(' '); }
    os.print("iUserID = ");
    os.print(iUserID.toString());
    // Optional fields print only when non-null, so an object with only iUserID set prints just the
    // iUserID line between the braces.
    os.println(',');
    if(iShowLinkMode != null) {
      for(int ii = 0; ii < indent + 2; ii++) { os.print(' '); }
      os.print("iShowLinkMode = ");
      os.print(iShowLinkMode.toString());
      os.println(',');
    }
    if(iMultiViewMode != null) {
      for(int ii = 0; ii < indent + 2; ii++) { os.print(' '); }
      os.print("iMultiViewMode = ");
      os.print(iMultiViewMode.toString());
      os.println(',');
    }
    if(strDftSubmapID != null) {
      for(int ii = 0; ii < indent + 2; ii++) { os.print(' '); }
      os.print("strDftSubmapID = ");
      os.print(FStruFormat.convertToString(strDftSubmapID));
      os.println();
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


  public java.math.BigInteger iUserID;
  public java.math.BigInteger iShowLinkMode;
  public java.math.BigInteger iMultiViewMode;
  public byte[] strDftSubmapID;

  public AsnMapIfUpdCustomData() {
    iShowLinkMode = null;
    iMultiViewMode = null;
    strDftSubmapID = null;
  }
  /**
   * BigInteger values are shared, while strDftSubmapID is copied into a new array, so later
   * changes to arg's bytes do not reach this object. A null field stays null.
   */
  public AsnMapIfUpdCustomData(AsnMapIfUpdCustomData arg) {
    iUserID = arg.iUserID;
    if(arg.iShowLinkMode != null) {
      iShowLinkMode = arg.iShowLinkMode;
    } else {
      iShowLinkMode = null;
    }
    if(arg.iMultiViewMode != null) {
      iMultiViewMode = arg.iMultiViewMode;
    } else {
      iMultiViewMode = null;
    }
    if(arg.strDftSubmapID != null) {
      strDftSubmapID = new byte[arg.strDftSubmapID.length];
      System.arraycopy(arg.strDftSubmapID, 0, strDftSubmapID, 0, arg.strDftSubmapID.length);
    } else {
      strDftSubmapID = null;
    }
  }
}
