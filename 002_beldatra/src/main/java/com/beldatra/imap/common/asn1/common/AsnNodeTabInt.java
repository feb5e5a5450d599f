package com.beldatra.imap.common.asn1.common;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * The hardware device flag of a node (MAPTHWDEVFLAG). Wraps a single INTEGER with no enclosing SEQUENCE, so it encodes
 * inline in whatever structure holds it.
 */
public class AsnNodeTabInt implements FStruct
{
  public BigInteger value;

  public AsnNodeTabInt()
  {
  }

  public AsnNodeTabInt(BigInteger arg)
  {
    value = arg;
  }

  public AsnNodeTabInt(AsnNodeTabInt arg)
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
