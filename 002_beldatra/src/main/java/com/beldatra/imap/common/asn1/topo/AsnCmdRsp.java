package com.beldatra.imap.common.asn1.topo;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 应答
 */
public class AsnCmdRsp implements FStruct {
  public BigInteger iComCode;
  public BigInteger iResult;
  public byte[] strFrameContent;

  /**
   * Leaves every member null. All three must be set before serialize, print or copying, because
   * none of them is treated as optional.
   */
  public AsnCmdRsp() {
  }

  /**
   * The BigIntegers are immutable and shared. The frame content is copied and must be non-null
   * here, or NullPointerException is thrown.
   */
  public AsnCmdRsp(AsnCmdRsp arg) {

    /* member: iComCode of type INTEGER */
    iComCode = arg.iComCode;

    /* member: iResult of type INTEGER */
    iResult = arg.iResult;

    /* member: strFrameContent of type OCTET STRING */
    {
      strFrameContent = new byte[arg.strFrameContent.length];
      System.arraycopy(arg.strFrameContent, 0, strFrameContent, 0,
          arg.strFrameContent.length);
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_nr;

    seq_nr = enc.serializeSequence();

    /* member: iComCode of type INTEGER */
    {
      enc.serializeInteger(iComCode);
    }

    /* member: iResult of type INTEGER */
    {
      enc.serializeInteger(iResult);
    }

    /* member: strFrameContent of type OCTET STRING */
    {
      enc.serializeOctetString(strFrameContent);
    }
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr;

    seq_nr = dec.deserializeSequence();

    /* member: iComCode of type INTEGER */
    {
      iComCode = dec.deserializeInteger();
    }

    /* member: iResult of type INTEGER */
    {
      iResult = dec.deserializeInteger();
    }

    /* member: strFrameContent of type OCTET STRING */
    {
      // A required member, so it is read without a tag check, unlike the optional one in
      // AsnCmdReq.
      strFrameContent = dec.deserializeOctetString();
    }
    dec.finishedBy(seq_nr);
  }

  public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    //handling member: iComCode of type INTEGER

    for (int ii = 0; ii < (indent + 2); ii++) {
      os.print(' ');
    }
    os.print("iComCode");
    os.print(" = ");
    os.print(iComCode.toString());
    os.println(',');

    //handling member: iResult of type INTEGER

    for (int ii = 0; ii < (indent + 2); ii++) {
      os.print(' ');
    }
    os.print("iResult");
    os.print(" = ");
    os.print(iResult.toString());
    os.println(',');

    //handling member: strFrameContent of type OCTET STRING

    for (int ii = 0; ii < (indent + 2); ii++) {
      os.print(' ');
    }
    os.print("strFrameContent");
    os.print(" = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strFrameContent));
    os.println();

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
