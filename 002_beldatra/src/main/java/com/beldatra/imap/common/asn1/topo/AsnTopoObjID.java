/*
 * Holds an object ID as raw bytes together with a view ID, coded as a SEQUENCE in that order.
 * deserialize must read the fields in the same order that serialize writes them. print and
 * toString give the indented text form.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnTopoObjID implements FStruct
{
  public byte[] oObjID;
  public BigInteger iViewID;

  public AsnTopoObjID()
  {
  }

  /**
   * Copies oObjID into a new array and shares the immutable iViewID. arg.oObjID must be non-null
   * because its length is read.
   */
  public AsnTopoObjID(AsnTopoObjID arg)
  {
    oObjID = new byte[arg.oObjID.length];
    System.arraycopy(arg.oObjID, 0, oObjID, 0, arg.oObjID.length);
    iViewID = arg.iViewID;
  }

  public void serialize(Encoder enc) throws FStruException
  {
    int seq_nr = enc.serializeSequence();
    enc.serializeOctetString(oObjID);
    enc.serializeInteger(iViewID);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_nr = dec.deserializeSequence();
    oObjID = dec.deserializeOctetString();
    iViewID = dec.deserializeInteger();
    dec.finishedBy(seq_nr);
  }

  /**
   * With indent 0, both fields are printed at column 2 and the closing brace at column 0, with no
   * newline after it.
   */
  public void print(PrintStream os, int indent)
  {
    int ii;
    os.println("{ -- SEQUENCE --");
    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("oObjID = ");
    os.print(FStruFormat.convertToString(oObjID));
    os.println(',');
    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("iViewID = ");
    os.print(iViewID.toString());
    os.println();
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
