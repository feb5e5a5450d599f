/*
 * Wraps a BigInteger code that is encoded as a plain integer, not an enumeration, and printed as
 * its decimal text.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnMapIfAutoDiscovReqInt implements FStruct {

  /**
   * Starts null, so print and toString throw NullPointerException until a constructor or
   * deserialize sets value.
   */
  public BigInteger value;

  /**
   * The named codes are 0, 1 and 2, but nothing checks that value is one of them; any BigInteger
   * is accepted.
   */
  public static final BigInteger IIP = BigInteger.valueOf(0);
  public static final BigInteger ISNMP = BigInteger.valueOf(1);
  public static final BigInteger IIPANDSNMP = BigInteger.valueOf(2);

  public AsnMapIfAutoDiscovReqInt() {}

  public AsnMapIfAutoDiscovReqInt(BigInteger arg) {
    value = arg;
  }

  public AsnMapIfAutoDiscovReqInt(AsnMapIfAutoDiscovReqInt arg) {
    value = arg.value;
  }

  public void serialize(Encoder enc) throws FStruException {
    enc.serializeInteger(value);
  }

  public void deserialize(Decoder dec) throws FStruException {
    value = dec.deserializeInteger();
  }

  public void print(PrintStream os, int indent) {
    os.print(value.toString());
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
