/*
 * Holds an ordered list of BigInteger values and turns it into a sequence-of encoding, back again,
 * and into readable text. serialize opens a sequence-of frame, writes each element as an integer
 * in list order, and closes the frame with the number the open call returned. deserialize reads
 * integers until the decoder reports that frame finished. The one-argument print and toString both
 * build on the indented print.
 */
package com.beldatra.imap.common.asn1.res;

import java.io.PrintStream;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnResIfQueryResByDevIDReqSeqOf1 extends Vector implements FStruct
{
  public AsnResIfQueryResByDevIDReqSeqOf1()
  {
  }
  
  /**
   * Walks the source's elements. An element that is not a BigInteger fails the cast with
   * ClassCastException.
   */
  public AsnResIfQueryResByDevIDReqSeqOf1(final AsnResIfQueryResByDevIDReqSeqOf1 arg)
  {
    final Enumeration e = arg.elements();
    while (e.hasMoreElements())
    {
      addElement((BigInteger)e.nextElement());
    }
  }
  
  /**
   * Generated serialize method.
   */
  
  public void serialize(final Encoder enc)
  throws FStruException
  {
    final int seq_of_nr = enc.serializeSequenceOf();
    final Enumeration e = elements();
    while (e.hasMoreElements())
    {
      enc.serializeInteger((BigInteger)e.nextElement());
    }
    enc.finishedBy(seq_of_nr);
  }
  
  /**
   * Generated deserialize method.
   */
  
  public void deserialize(final Decoder dec)
  throws FStruException
  {
    final int seq_of_nr = dec.deserializeSequenceOf();
    // Decoded integers are appended after whatever the list already holds, so decoding into a
    // non-empty list keeps the old entries in front.
    while (!dec.finishedBy(seq_of_nr))
    {
      addElement(dec.deserializeInteger());
    }
  }
  
  /**
   * Generated print method.
   */
  
  public void print(final PrintStream os, final int indent)
  {
    // Example at indent 0 with elements 5 and 7: the output is the header line, two spaces and 5,
    // a comma line, two spaces and 7 with a newline, then the closing brace. An empty list prints
    // only the header and the brace.
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    final Enumeration e = elements();
    while (e.hasMoreElements())
    {
      if (nonePrinted == false)
      {
        os.println(',');
      }
      nonePrinted = false;
      for (int ii = 0; ii < (indent+2); ii++)
      {
        os.print(' ');
      }
      os.print(((BigInteger)e.nextElement()).toString());
      if (!e.hasMoreElements())
      {
        os.println();
      }
    }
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
