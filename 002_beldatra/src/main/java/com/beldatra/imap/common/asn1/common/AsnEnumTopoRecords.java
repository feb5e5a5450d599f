package com.beldatra.imap.common.asn1.common;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * The kind of records a view load asks for, encoded as an ENUMERATED.
 */
public class AsnEnumTopoRecords implements FStruct {

  public int value;

  public AsnEnumTopoRecords() {}

  public AsnEnumTopoRecords(int arg) {
    value = arg;
  }

  public AsnEnumTopoRecords(AsnEnumTopoRecords arg) {
    value = arg.value;
  }

  public void serialize(Encoder enc) throws FStruException {
    enc.serializeEnumeration(value);
  }

  public void deserialize(Decoder dec) throws FStruException {
    value = dec.deserializeEnumeration();
  }

  public void print(PrintStream os, int indent) {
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
