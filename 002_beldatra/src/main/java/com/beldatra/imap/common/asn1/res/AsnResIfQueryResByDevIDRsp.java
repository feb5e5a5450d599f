/*
 * Pairs a required integer result with an optional list of AsnResourceReq entries, and encodes,
 * decodes and prints them as one sequence. serialize writes result first and writes the list only
 * when aResInfo is non-null. deserialize reads result, then checks with the decoder before reading
 * the list, so the field order in both methods must match.
 */
package com.beldatra.imap.common.asn1.res;

import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnResIfQueryResByDevIDRsp implements FStruct
{
  public BigInteger result;
  /**
   * Null means the optional list is absent; it is then neither encoded nor printed.
   */
  public AsnResIfQueryResByDevIDRspSeqOf aResInfo = null;
  
  public AsnResIfQueryResByDevIDRsp()
  {
  }
  
  public AsnResIfQueryResByDevIDRsp(final AsnResIfQueryResByDevIDRsp arg)
  {
    result = arg.result;
    // The list goes into a new AsnResIfQueryResByDevIDRspSeqOf, while result keeps the same
    // immutable BigInteger reference.
    if (arg.aResInfo != null) aResInfo = new AsnResIfQueryResByDevIDRspSeqOf(arg.aResInfo);
  }
  
  /**
   * Generated serialize method.
   */
  
  public void serialize(final Encoder enc)
  throws FStruException
  {
    final int seq_nr = enc.serializeSequence();
    enc.serializeInteger(result);
    if (aResInfo != null) aResInfo.serialize(enc);
    enc.finishedBy(seq_nr);
  }
  
  /**
   * Generated deserialize method.
   */
  
  public void deserialize(final Decoder dec)
  throws FStruException
  {
    final int seq_nr = dec.deserializeSequence();
    result = dec.deserializeInteger();
    // The list is read only when isNextOptional returns false for the tag built here. Otherwise
    // aResInfo keeps its current value, which is null on a fresh object.
    if (!dec.isNextOptional(Decoder.buildTag(0,16)))
    {
      aResInfo = new AsnResIfQueryResByDevIDRspSeqOf();
      aResInfo.deserialize(dec);
    }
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
    os.print("result = ");
    os.print(result.toString());
    os.println(',');
    if (aResInfo != null)
    {
      for (int ii = 0; ii < (indent+2); ii++)
      {
        os.print(' ');
      }
      os.print("aResInfo = ");
      aResInfo.print(os,indent+2);
      os.println();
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
