package com.beldatra.imap.common.asn1.topo;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 命令请求
 */
public class AsnCmdReq implements FStruct {
  public BigInteger iComCode;
  public BigInteger iComType;
  /**
   * 帧内容
   */ 
  public byte[] strFrameContent;

  /**
   * A null frame content means the optional member is absent, so serialize leaves it out.
   */
  public AsnCmdReq() {
    strFrameContent = null;
  }

  /**
   * BigInteger is immutable, so sharing the two numbers keeps the copies independent. The frame
   * bytes are copied, and only when present.
   */
  public AsnCmdReq(AsnCmdReq arg) {

    /* member: iComCode of type INTEGER */
    iComCode = arg.iComCode;

    /* member: iComType of type INTEGER */
    iComType = arg.iComType;

    /* member: strFrameContent of type OCTET STRING */
    if (arg.strFrameContent != null) {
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
      // iComCode and iComType must be non-null before serialize or print is called.
      enc.serializeInteger(iComCode);
    }

    /* member: iComType of type INTEGER */
    {
      enc.serializeInteger(iComType);
    }

    /* member: strFrameContent of type OCTET STRING */
    if (strFrameContent != null) {
      // Written only when present. deserialize finds out whether it is there by checking the next
      // tag.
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

    /* member: iComType of type INTEGER */
    {
      iComType = dec.deserializeInteger();
    }

    /* member: strFrameContent of type OCTET STRING */
    if (!dec.isNextOptional(Decoder.buildTag(0, 4))) {
      {
        // Read only if the next element carries the checked tag. Otherwise the field keeps its
        // current value, which is null on a fresh object.
        strFrameContent = dec.deserializeOctetString();
      }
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

    //handling member: iComType of type INTEGER

    for (int ii = 0; ii < (indent + 2); ii++) {
      os.print(' ');
    }
    os.print("iComType");
    os.print(" = ");
    os.print(iComType.toString());
    os.println(',');

    //handling member: strFrameContent of type OCTET STRING

    if (strFrameContent != null) {
      // Omitted when absent. The iComType line then still ends with a comma before the closing
      // brace.
      for (int ii = 0; ii < (indent + 2); ii++) {
        os.print(' ');
      }
      os.print("strFrameContent");
      os.print(" = ");
      os.print(net.commustru.util.FStruFormat.convertToString(strFrameContent));
      os.println();
    }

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
