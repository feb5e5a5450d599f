/*
 * Holds the single user ID sent as the body of a request for a device's SNMP security parameters,
 * and converts it to and from the fstru encoding. serialize and deserialize wrap the one integer
 * in a sequence, and print and toString render it as indented text.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 *查询设备SNMP的安全参数请求body结构 
 * Query the SNMP security parameters of the device request body structure 
 **/

public class AsnSnmpQuerySecuParaStrc implements FStruct
{
  public BigInteger iUserID;

  public AsnSnmpQuerySecuParaStrc(){
  }

  /**
   * BigInteger is immutable, so sharing the reference still gives an independent copy.
   */
  public AsnSnmpQuerySecuParaStrc(AsnSnmpQuerySecuParaStrc arg){
    this.iUserID = arg.iUserID;
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iUserID);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    iUserID = dec.deserializeInteger();
    dec.finishedBy(seq_nr);
  }

  /**
   * With indent 0 and iUserID 5 this writes "{ -- SEQUENCE --", then "  iUserID = 5", then "}"
   * with no trailing newline; iUserID must be non-null.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    for (int ii=0; ii<indent+2; ii++){
      os.print(' ');
    }
    os.print("iUserID = ");
    os.print(iUserID.toString());
    os.println();
    for (int ii=0; ii<indent; ii++){
      os.print(' ');
    }
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os,0);
  }

  public String toString(){
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
