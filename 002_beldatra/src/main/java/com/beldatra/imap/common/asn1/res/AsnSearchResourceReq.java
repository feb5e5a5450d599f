/*
 * Encodes, decodes and prints a search request as one sequence, with its fields in this order: a
 * name as raw bytes, main and sub type integers, an iWholeLabel integer, and two wrapped integer
 * options, iMatchWholeWord and iMatchCase. The options are AsnSearchResourceReqInt and
 * AsnSearchResourceReqInt1, and each is written as a bare integer inside this sequence. serialize,
 * deserialize and print must all keep the same field order.
 */
package com.beldatra.imap.common.asn1.res;

import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnSearchResourceReq implements FStruct
{
  public byte[] strName;
  public BigInteger iMainType;
  public BigInteger iSubType;
  public BigInteger iWholeLabel;
  /**
   * Both option wrappers are created with the object, so deserialize fills them in place. Their
   * value stays null until it is set or decoded.
   */
  public AsnSearchResourceReqInt iMatchWholeWord = new AsnSearchResourceReqInt();
  public AsnSearchResourceReqInt1 iMatchCase = new AsnSearchResourceReqInt1();
  
  public AsnSearchResourceReq()
  {
  }
  
  public AsnSearchResourceReq(final AsnSearchResourceReq arg)
  {
    // The name bytes and both option wrappers are duplicated, while the three BigInteger fields
    // keep shared references. A null strName in the source raises NullPointerException.
    strName = new byte[arg.strName.length];
    System.arraycopy(arg.strName,0,strName,0,arg.strName.length);
    iMainType = arg.iMainType;
    iSubType = arg.iSubType;
    iWholeLabel = arg.iWholeLabel;
    iMatchWholeWord = new AsnSearchResourceReqInt(arg.iMatchWholeWord);
    iMatchCase = new AsnSearchResourceReqInt1(arg.iMatchCase);
  }
  
  /**
   * Generated serialize method.
   */
  
  public void serialize(final Encoder enc)
  throws FStruException
  {
    final int seq_nr = enc.serializeSequence();
    enc.serializeOctetString(strName);
    enc.serializeInteger(iMainType);
    enc.serializeInteger(iSubType);
    enc.serializeInteger(iWholeLabel);
    // Each option writes only its integer, so in the encoding these options look the same as the
    // plain integer fields before them.
    iMatchWholeWord.serialize(enc);
    iMatchCase.serialize(enc);
    enc.finishedBy(seq_nr);
  }
  
  /**
   * Generated deserialize method.
   */
  
  public void deserialize(final Decoder dec)
  throws FStruException
  {
    final int seq_nr = dec.deserializeSequence();
    strName = dec.deserializeOctetString();
    iMainType = dec.deserializeInteger();
    iSubType = dec.deserializeInteger();
    iWholeLabel = dec.deserializeInteger();
    // The options are read into the existing wrapper objects, replacing their values, in the same
    // order that serialize wrote them.
    iMatchWholeWord.deserialize(dec);
    iMatchCase.deserialize(dec);
    dec.finishedBy(seq_nr);
  }
  
  /**
   * Generated print method.
   */
  
  public void print(final PrintStream os, final int indent)
  {
    // Every field line except the last ends with a comma, and the option wrappers print their bare
    // value inline after the label. A null field throws NullPointerException when printed.
    os.println("{ -- SEQUENCE --");
    for (int ii = 0; ii < (indent+2); ii++)
    {
      os.print(' ');
    }
    os.print("strName = ");
    os.print(FStruFormat.convertToString(strName));
    os.println(',');
    for (int ii = 0; ii < (indent+2); ii++)
    {
      os.print(' ');
    }
    os.print("iMainType = ");
    os.print(iMainType.toString());
    os.println(',');
    for (int ii = 0; ii < (indent+2); ii++)
    {
      os.print(' ');
    }
    os.print("iSubType = ");
    os.print(iSubType.toString());
    os.println(',');
    for (int ii = 0; ii < (indent+2); ii++)
    {
      os.print(' ');
    }
    os.print("iWholeLabel = ");
    os.print(iWholeLabel.toString());
    os.println(',');
    for (int ii = 0; ii < (indent+2); ii++)
    {
      os.print(' ');
    }
    os.print("iMatchWholeWord = ");
    iMatchWholeWord.print(os,indent+2);
    os.println(',');
    for (int ii = 0; ii < (indent+2); ii++)
    {
      os.print(' ');
    }
    os.print("iMatchCase = ");
    iMatchCase.print(os,indent+2);
    os.println();
    for (int ii = 0; ii < indent; ii++)
    {
      os.print(' ');
    }
    os.print('}');
  }
  
  
  public void print(final PrintStream os)
  {
    print(os,0);
  }
  
  
  public String toString()
  {
    final java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    final java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
