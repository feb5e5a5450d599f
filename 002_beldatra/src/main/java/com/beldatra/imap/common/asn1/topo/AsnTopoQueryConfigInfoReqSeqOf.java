/*
 * Holds byte arrays in a Vector and codes each one as an OCTET STRING inside a SEQUENCE OF.
 * Elements are written in Vector order and read back in the same order until the decoder reports
 * the end. print renders each element through FStruFormat.convertToString, one per line.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnTopoQueryConfigInfoReqSeqOf extends Vector implements FStruct
{
  public AsnTopoQueryConfigInfoReqSeqOf()
  {
  }

  /**
   * Adds the same byte-array objects as arg holds, so a change to an array's contents shows in
   * both lists.
   */
  public AsnTopoQueryConfigInfoReqSeqOf(AsnTopoQueryConfigInfoReqSeqOf arg)
  {
    Enumeration e = arg.elements();
    for ( ; e.hasMoreElements() ; )
      addElement((byte[])e.nextElement());
  }

  public void serialize(Encoder enc) throws FStruException
  {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    for ( ; e.hasMoreElements() ; )
    {
      enc.serializeOctetString((byte[])e.nextElement());
    }
    enc.finishedBy(seq_of_nr);
  }

  /**
   * Appends decoded strings to any existing elements rather than clearing the list first.
   */
  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_of_nr = dec.deserializeSequenceOf();
    while (!dec.finishedBy(seq_of_nr))
    {
      addElement(dec.deserializeOctetString());
    }
  }

  /**
   * Writes the comma before each element after the first and a newline after the last, so a list
   * of two prints two lines separated by one comma. An empty list shows just the braces.
   */
  public void print(PrintStream os, int indent)
  {
    int ii;
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    for ( ; e.hasMoreElements() ; )
    {
      if (!nonePrinted) os.println(',');
      nonePrinted = false;
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print(FStruFormat.convertToString((byte[])e.nextElement()));
      if (!e.hasMoreElements()) os.println();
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
