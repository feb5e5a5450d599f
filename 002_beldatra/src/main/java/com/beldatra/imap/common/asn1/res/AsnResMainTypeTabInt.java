/*
 * Wraps one integer that travels as a bare integer, with no sequence frame of its own. It names
 * two values: IDISABLE as 0 and IENABLE as 1. The field is not checked against these constants, so
 * any decoded integer is kept.
 */
package com.beldatra.imap.common.asn1.res;

import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnResMainTypeTabInt implements FStruct
{
  public BigInteger value;
  public static final BigInteger IDISABLE = BigInteger.valueOf(0);
  public static final BigInteger IENABLE = BigInteger.valueOf(1);
  
  public AsnResMainTypeTabInt()
  {
  }
  
  public AsnResMainTypeTabInt(final BigInteger arg)
  {
    value = arg;
  }
  
  public AsnResMainTypeTabInt(final AsnResMainTypeTabInt arg)
  {
    value = arg.value;
  }
  
  /**
   * Generated serialize method.
   */
  
  public void serialize(final Encoder enc)
  throws FStruException
  {
    enc.serializeInteger(value);
  }
  
  /**
   * Generated deserialize method.
   */
  
  public void deserialize(final Decoder dec)
  throws FStruException
  {
    value = dec.deserializeInteger();
  }
  
  /**
   * Generated print method.
   */
  
  public void print(final PrintStream os, final int indent)
  {
    // indent is ignored because the value prints inline after its field label in the enclosing
    // record. A null value throws NullPointerException.
    os.print(value.toString());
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
