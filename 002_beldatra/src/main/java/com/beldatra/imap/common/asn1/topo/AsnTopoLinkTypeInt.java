/*
 * Wraps a single integer flag that is coded as a bare INTEGER with no sequence around it, so it
 * sits inline in the structure that contains it.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnTopoLinkTypeInt implements FStruct
{
  /**
   * Named values for value: IDISABLE is 0 and IENABLE is 1.
   */
  public static final BigInteger IDISABLE = BigInteger.valueOf(0);
  public static final BigInteger IENABLE = BigInteger.valueOf(1);

  public BigInteger value;

  public AsnTopoLinkTypeInt()
  {
  }

  public AsnTopoLinkTypeInt(BigInteger arg)
  {
    value = arg;
  }

  public AsnTopoLinkTypeInt(AsnTopoLinkTypeInt arg)
  {
    value = arg.value;
  }

  public void serialize(Encoder enc) throws FStruException
  {
    enc.serializeInteger(value);
  }

  public void deserialize(Decoder dec) throws FStruException
  {
    value = dec.deserializeInteger();
  }

  /**
   * Prints only the number and ignores indent, because the value fits on the caller's line.
   */
  public void print(PrintStream os, int indent)
  {
    os.print(value.toString());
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
