/*
 * Carries the SNMP security settings returned for a device: a USM user name, the security model
 * and level, the auth and privacy protocol numbers, and the two passwords. serialize writes these
 * seven fields inside one sequence in declaration order, and deserialize reads them back in that
 * same order, so the two methods must be changed together to stay compatible with the peer. print
 * emits one line per field, and toString captures that output as a string.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

/**
 *返回查询设备SNMP的安全参数的响应消息body
 * return in response the SNMP security parameters of the device message body
 **/

public class AsnSnmpSecuParaStrc implements FStruct
{
  public byte[] strUsmUserName;
  public BigInteger iSecurityModel;
  public BigInteger iSecurityLevel;
  public BigInteger iUsmUserAuthProtocol;
  public BigInteger iUsmUserPrivProtocol;
  public byte[] strAuthPassword;
  public byte[] strPrivPassword;

  public AsnSnmpSecuParaStrc(){
  }

  /**
   * The byte arrays are copied element by element, so the copy can be changed without touching
   * arg, while the BigIntegers are immutable and shared; each of arg's three arrays must be
   * non-null, or this throws NullPointerException.
   */
  public AsnSnmpSecuParaStrc(AsnSnmpSecuParaStrc arg){
    strUsmUserName = new byte[arg.strUsmUserName.length];
    System.arraycopy(arg.strUsmUserName,0,strUsmUserName,0,arg.strUsmUserName.length);
    iSecurityModel = arg.iSecurityModel;
    iSecurityLevel = arg.iSecurityLevel;
    iUsmUserAuthProtocol = arg.iUsmUserAuthProtocol;
    iUsmUserPrivProtocol = arg.iUsmUserPrivProtocol;
    strAuthPassword = new byte[arg.strAuthPassword.length];
    System.arraycopy(arg.strAuthPassword,0,strAuthPassword,0,arg.strAuthPassword.length);
    strPrivPassword = new byte[arg.strPrivPassword.length];
    System.arraycopy(arg.strPrivPassword,0,strPrivPassword,0,arg.strPrivPassword.length);
  }

  /**
   * The number returned by serializeSequence is handed to finishedBy to close that same sequence,
   * and every field is written unconditionally, with no optional handling.
   */
  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    enc.serializeOctetString(strUsmUserName);
    enc.serializeInteger(iSecurityModel);
    enc.serializeInteger(iSecurityLevel);
    enc.serializeInteger(iUsmUserAuthProtocol);
    enc.serializeInteger(iUsmUserPrivProtocol);
    enc.serializeOctetString(strAuthPassword);
    enc.serializeOctetString(strPrivPassword);
    enc.finishedBy(seq_nr);
  }

  /**
   * Fields are read in exactly the order serialize writes them, so reordering either method breaks
   * decoding.
   */
  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    strUsmUserName = dec.deserializeOctetString();
    iSecurityModel = dec.deserializeInteger();
    iSecurityLevel = dec.deserializeInteger();
    iUsmUserAuthProtocol = dec.deserializeInteger();
    iUsmUserPrivProtocol = dec.deserializeInteger();
    strAuthPassword = dec.deserializeOctetString();
    strPrivPassword = dec.deserializeOctetString();
    dec.finishedBy(seq_nr);
  }

  /**
   * Every field line except the last ends with a comma, and the closing brace is indented by
   * indent and gets no newline, so a parent can append its own separator; all four BigInteger
   * fields must be non-null here.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    for (int ii=0; ii<indent+2; ii++){
      os.print(' ');
    }
    os.print("strUsmUserName = ");
    os.print(FStruFormat.convertToString(strUsmUserName));
    os.println(',');
    for (int ii=0; ii<indent+2; ii++){
      os.print(' ');
    }
    os.print("iSecurityModel = ");
    os.print(iSecurityModel.toString());
    os.println(',');
    for (int ii=0; ii<indent+2; ii++){
      os.print(' ');
    }
    os.print("iSecurityLevel = ");
    os.print(iSecurityLevel.toString());
    os.println(',');
    for (int ii=0; ii<indent+2; ii++){
      os.print(' ');
    }
    os.print("iUsmUserAuthProtocol = ");
    os.print(iUsmUserAuthProtocol.toString());
    os.println(',');
    for (int ii=0; ii<indent+2; ii++){
      os.print(' ');
    }
    os.print("iUsmUserPrivProtocol = ");
    os.print(iUsmUserPrivProtocol.toString());
    os.println(',');
    for (int ii=0; ii<indent+2; ii++){
      os.print(' ');
    }
    os.print("strAuthPassword = ");
    os.print(FStruFormat.convertToString(strAuthPassword));
    os.println(',');
    for (int ii=0; ii<indent+2; ii++){
      os.print(' ');
    }
    os.print("strPrivPassword = ");
    os.print(FStruFormat.convertToString(strPrivPassword));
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
