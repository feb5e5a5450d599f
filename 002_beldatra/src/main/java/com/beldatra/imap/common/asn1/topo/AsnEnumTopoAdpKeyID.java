/*
 * Wraps an int enumeration code, written and read with the encoder's enumeration form and printed
 * as the bare number.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnEnumTopoAdpKeyID implements FStruct {

  /**
   * Defaults to 0, which matches none of the constants below. Neither the constructors nor
   * deserialize check that the value is one of them.
   */
  public int value;

  public static final int IIALLRECORD = 1;
  public static final int IBYNETYPEID = 2;
  public static final int IBYNETYPEIDNEW = 3;
  public static final int IIBYVIEWID = 4;
  public static final int IBYVIEWIDNEW = 5;
  public static final int IBYVIEWTYPEID = 6;
  public static final int IBYVIEWTYPEIDNEW = 7;

  public AsnEnumTopoAdpKeyID() {}

  public AsnEnumTopoAdpKeyID(int arg) {
    value = arg;
  }

  public AsnEnumTopoAdpKeyID(AsnEnumTopoAdpKeyID arg) {
    value = arg.value;
  }

  public void serialize(Encoder enc) throws FStruException {
    enc.serializeEnumeration(value);
  }

  public void deserialize(Decoder dec) throws FStruException {
    value = dec.deserializeEnumeration();
  }

  public void print(PrintStream os, int indent) {
    // Ignores indent because the value is a single token printed inline after its field name.
    os.print(value);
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
