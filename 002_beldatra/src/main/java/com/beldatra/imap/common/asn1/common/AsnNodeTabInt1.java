package com.beldatra.imap.common.asn1.common;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * The fix flag of a node (MAPTFIXFLAG). Wraps a single INTEGER with no enclosing SEQUENCE, so it encodes
 * inline in whatever structure holds it.
 */
public class AsnNodeTabInt1 implements FStruct
{
  public BigInteger value;

  public AsnNodeTabInt1()
  {
  }

  public AsnNodeTabInt1(BigInteger arg)
  {
    value = arg;
  }

  public AsnNodeTabInt1(AsnNodeTabInt1 arg)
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
