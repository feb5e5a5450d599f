/*
 * Holds an ordered list of AsnResourceReq entries used as the optional list in
 * AsnResIfQueryResByDevIDRsp. Encoding wraps the entries in a sequence-of frame, and each entry
 * writes itself through its own serialize. Decoding creates a fresh AsnResourceReq per element
 * until the decoder reports the frame finished. Printing nests each entry's block at indent plus
 * two.
 */
package com.beldatra.imap.common.asn1.res;

import com.beldatra.imap.common.asn1.common.AsnResourceReq;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnResIfQueryResByDevIDRspSeqOf extends Vector implements FStruct
{
  public AsnResIfQueryResByDevIDRspSeqOf()
  {
  }
  
  /**
   * Only the list is new. It holds the same AsnResourceReq objects as the source, so a change to
   * an entry made through either list shows in both.
   */
  public AsnResIfQueryResByDevIDRspSeqOf(final AsnResIfQueryResByDevIDRspSeqOf arg)
  {
    final Enumeration e = arg.elements();
    while (e.hasMoreElements())
    {
      addElement((AsnResourceReq)e.nextElement());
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
      ((AsnResourceReq)e.nextElement()).serialize(enc);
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
    // New entries are appended after any the list already holds. Each element gets its own
    // AsnResourceReq, so no two decoded elements share an object.
    while (!dec.finishedBy(seq_of_nr))
    {
      final AsnResourceReq tmp = new AsnResourceReq();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }
  
  /**
   * Generated print method.
   */
  
  public void print(final PrintStream os, final int indent)
  {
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
      ((AsnResourceReq)e.nextElement()).print(os,indent+2);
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
