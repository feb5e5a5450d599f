/*
 * Carries a reply with a mandatory return code and four optional parts, coded as a SEQUENCE. Each
 * optional part has its own implicit tag, built from 2 and an index of 0 to 3 in field order; the
 * decoder uses that tag to tell which parts are present. serialize writes only the non-null parts,
 * and deserialize reads a part only when its tag comes next, so a null field on the sending side
 * means absent. The node-ID set and lstRet delegate their coding to their own classes.
 */
package com.beldatra.imap.common.asn1.topo;

import com.beldatra.imap.common.asn1.common.AsnEmsLstObjRet;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnTopoRespMsgToFront implements FStruct
{
  public BigInteger iReturnCode;
  /**
   * Optional fields default to null, which serialize and print treat as absent.
   */
  public byte[] strReserveID = null;
  public byte[] strErrInfo = null;
  public AsnTopoRespMsgToFrontSeqOf oTopoNodeIDSet = null;
  public AsnEmsLstObjRet lstRet = null;

  public AsnTopoRespMsgToFront()
  {
  }

  /**
   * Copies only the non-null optional parts. Byte arrays are duplicated, the node-ID set and
   * lstRet go through their own copy constructors, and iReturnCode is shared because BigInteger is
   * immutable.
   */
  public AsnTopoRespMsgToFront(AsnTopoRespMsgToFront arg)
  {
    iReturnCode = arg.iReturnCode;
    if (arg.strReserveID != null)
    {
      strReserveID = new byte[arg.strReserveID.length];
      System.arraycopy(arg.strReserveID, 0, strReserveID, 0, arg.strReserveID.length);
    }
    if (arg.strErrInfo != null)
    {
      strErrInfo = new byte[arg.strErrInfo.length];
      System.arraycopy(arg.strErrInfo, 0, strErrInfo, 0, arg.strErrInfo.length);
    }
    if (arg.oTopoNodeIDSet != null) oTopoNodeIDSet = new AsnTopoRespMsgToFrontSeqOf(arg.oTopoNodeIDSet);
    if (arg.lstRet != null) lstRet = new AsnEmsLstObjRet(arg.lstRet);
  }

  public void serialize(Encoder enc) throws FStruException
  {
    int seq_nr = enc.serializeSequence();
    // The return code carries no tag override and is always written first.
    enc.serializeInteger(iReturnCode);
    if (strReserveID != null)
    {
      // setNextImplicit must come right before the field it tags. Tag index 0 marks strReserveID,
      // so the decoder can tell it from strErrInfo when either is missing.
      enc.setNextImplicit(Encoder.buildTag(2, 0));
      enc.serializeOctetString(strReserveID);
    }
    if (strErrInfo != null)
    {
      enc.setNextImplicit(Encoder.buildTag(2, 1));
      enc.serializeOctetString(strErrInfo);
    }
    if (oTopoNodeIDSet != null)
    {
      enc.setNextImplicit(Encoder.buildTag(2, 2));
      oTopoNodeIDSet.serialize(enc);
    }
    if (lstRet != null)
    {
      enc.setNextImplicit(Encoder.buildTag(2, 3));
      lstRet.serialize(enc);
    }
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_nr = dec.deserializeSequence();
    iReturnCode = dec.deserializeInteger();
    // A part is read only when isNextOptional returns false for its tag. Otherwise the field keeps
    // its current value, which is null on a new object. For example, input with only tags 1 and 3
    // fills strErrInfo and lstRet.
    if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
    {
      dec.setNextImplicit(Decoder.buildTag(2, 0));
      strReserveID = dec.deserializeOctetString();
    }
    if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
    {
      dec.setNextImplicit(Decoder.buildTag(2, 1));
      strErrInfo = dec.deserializeOctetString();
    }
    if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
    {
      // Created before decoding because deserialize fills an existing object.
      oTopoNodeIDSet = new AsnTopoRespMsgToFrontSeqOf();
      dec.setNextImplicit(Decoder.buildTag(2, 2));
      oTopoNodeIDSet.deserialize(dec);
    }
    if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
    {
      lstRet = new AsnEmsLstObjRet();
      dec.setNextImplicit(Decoder.buildTag(2, 3));
      lstRet.deserialize(dec);
    }
    dec.finishedBy(seq_nr);
  }

  /**
   * Prints iReturnCode and then only the non-null optional parts, each indented by indent+2
   * spaces. Nested structures are printed at indent+2 so their closing braces line up with the
   * field names.
   */
  public void print(PrintStream os, int indent)
  {
    int ii;
    os.println("{ -- SEQUENCE --");
    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("iReturnCode = ");
    os.print(iReturnCode.toString());
    os.println(',');
    if (strReserveID != null)
    {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("strReserveID = ");
      os.print(FStruFormat.convertToString(strReserveID));
      os.println(',');
    }
    if (strErrInfo != null)
    {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("strErrInfo = ");
      os.print(FStruFormat.convertToString(strErrInfo));
      os.println(',');
    }
    if (oTopoNodeIDSet != null)
    {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("oTopoNodeIDSet = ");
      oTopoNodeIDSet.print(os, indent+2);
      os.println(',');
    }
    if (lstRet != null)
    {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("lstRet = ");
      lstRet.print(os, indent+2);
      os.println();
    }
    for (ii=0; ii<indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
