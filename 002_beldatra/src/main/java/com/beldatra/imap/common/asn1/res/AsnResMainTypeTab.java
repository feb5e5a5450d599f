/*
 * Encodes, decodes and prints a record of four fields as one sequence, in this order: an integer
 * ID, a name kept as raw bytes, an iIsManaged value wrapped in AsnResMainTypeTabInt, and an
 * integer iIsLogic. serialize, deserialize and print all walk the fields in that same order, so a
 * field added to one must go in at the same spot in the others. The name is printed through
 * FStruFormat.convertToString, not as a Java string.
 */
package com.beldatra.imap.common.asn1.res;

import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnResMainTypeTab implements FStruct
{
  public BigInteger iMainTypeID;
  public byte[] strName;
  /**
   * Created with the object, so deserialize can fill it in place without a null check. Its value
   * is still null until it is set or decoded.
   */
  public AsnResMainTypeTabInt iIsManaged = new AsnResMainTypeTabInt();
  public BigInteger iIsLogic;
  
  public AsnResMainTypeTab()
  {
  }
  
  public AsnResMainTypeTab(final AsnResMainTypeTab arg)
  {
    iMainTypeID = arg.iMainTypeID;
    // The byte array is duplicated, so the copy's name can change without touching the source. A
    // null strName in the source throws NullPointerException here.
    strName = new byte[arg.strName.length];
    System.arraycopy(arg.strName,0,strName,0,arg.strName.length);
    // iIsManaged gets a new wrapper, while the BigInteger fields keep shared references, which
    // immutability allows.
    iIsManaged = new AsnResMainTypeTabInt(arg.iIsManaged);
    iIsLogic = arg.iIsLogic;
  }
  
  /**
   * Generated serialize method.
   */
  
  public void serialize(final Encoder enc)
  throws FStruException
  {
    final int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iMainTypeID);
    enc.serializeOctetString(strName);
    iIsManaged.serialize(enc);
    enc.serializeInteger(iIsLogic);
    enc.finishedBy(seq_nr);
  }
  
  /**
   * Generated deserialize method.
   */
  
  public void deserialize(final Decoder dec)
  throws FStruException
  {
    final int seq_nr = dec.deserializeSequence();
    iMainTypeID = dec.deserializeInteger();
    strName = dec.deserializeOctetString();
    // Decodes into the existing wrapper object, replacing its value.
    iIsManaged.deserialize(dec);
    iIsLogic = dec.deserializeInteger();
    dec.finishedBy(seq_nr);
  }
  
  /**
   * Generated print method.
   */
  
  public void print(final PrintStream os, final int indent)
  {
    os.println("{ -- SEQUENCE --");
    for (int ii = 0; ii < (indent+2); ii++)
    {
      os.print(' ');
    }
    os.print("iMainTypeID = ");
    os.print(iMainTypeID.toString());
    os.println(',');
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
    os.print("iIsManaged = ");
    iIsManaged.print(os,indent+2);
    os.println(',');
    for (int ii = 0; ii < (indent+2); ii++)
    {
      os.print(' ');
    }
    os.print("iIsLogic = ");
    os.print(iIsLogic.toString());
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
