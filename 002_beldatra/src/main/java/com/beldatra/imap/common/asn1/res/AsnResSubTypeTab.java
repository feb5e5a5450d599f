/*
 * Encodes, decodes and prints a record of a main type ID, a sub type ID and a name held as raw
 * bytes, written as one sequence in that field order. serialize, deserialize and print all walk
 * the fields in the same order, so a new field must be added at the same spot in each. All three
 * fields are plain values here, with no wrapper objects.
 */
package com.beldatra.imap.common.asn1.res;

import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnResSubTypeTab implements FStruct
{
  public BigInteger iMainTypeID;
  public BigInteger iSubTypeID;
  public byte[] strName;
  
  public AsnResSubTypeTab()
  {
  }
  
  public AsnResSubTypeTab(final AsnResSubTypeTab arg)
  {
    iMainTypeID = arg.iMainTypeID;
    iSubTypeID = arg.iSubTypeID;
    // Only the name array is duplicated; the two IDs keep shared BigInteger references. A source
    // with a null strName makes this throw NullPointerException.
    strName = new byte[arg.strName.length];
    System.arraycopy(arg.strName,0,strName,0,arg.strName.length);
  }
  
  /**
   * Generated serialize method.
   */
  
  public void serialize(final Encoder enc)
  throws FStruException
  {
    final int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iMainTypeID);
    enc.serializeInteger(iSubTypeID);
    enc.serializeOctetString(strName);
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
    iSubTypeID = dec.deserializeInteger();
    // The name is taken as the decoder returns it, with no length or content check.
    strName = dec.deserializeOctetString();
    dec.finishedBy(seq_nr);
  }
  
  /**
   * Generated print method.
   */
  
  public void print(final PrintStream os, final int indent)
  {
    // At indent 0 with IDs 3 and 5, the output is the header, then the lines "iMainTypeID = 3,"
    // and "iSubTypeID = 5," each indented two spaces, then the name line without a comma, then a
    // closing brace with no trailing newline.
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
    os.print("iSubTypeID = ");
    os.print(iSubTypeID.toString());
    os.println(',');
    for (int ii = 0; ii < (indent+2); ii++)
    {
      os.print(' ');
    }
    os.print("strName = ");
    os.print(FStruFormat.convertToString(strName));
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
