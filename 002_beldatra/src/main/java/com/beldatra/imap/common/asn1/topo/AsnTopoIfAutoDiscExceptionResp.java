/*
 * Describes a discovery exception reported back to the caller: a unique index string, an integer
 * type and the device IP as bytes. serialize writes the three fields in that order inside one
 * sequence, and deserialize reads them back in the same order, so that order is part of the wire
 * format. print gives one indented line per field, and toString returns the same text.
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
 *发现异常响应消息 
 * discovery abnormal response message 
 **/

public class AsnTopoIfAutoDiscExceptionResp implements FStruct
{
  public byte[] strUniqueIndex;
  public BigInteger iType;
  public byte[] strDevIP;

  public AsnTopoIfAutoDiscExceptionResp(){
  }

  /**
   * Both byte arrays get fresh copies, so later edits to arg do not reach this object; if either
   * array in arg is null, this throws NullPointerException.
   */
  public AsnTopoIfAutoDiscExceptionResp(AsnTopoIfAutoDiscExceptionResp arg){
    strUniqueIndex = new byte[arg.strUniqueIndex.length];
    System.arraycopy(arg.strUniqueIndex,0,strUniqueIndex,0,arg.strUniqueIndex.length);
    iType = arg.iType;
    strDevIP = new byte[arg.strDevIP.length];
    System.arraycopy(arg.strDevIP,0,strDevIP,0,arg.strDevIP.length);
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    enc.serializeOctetString(strUniqueIndex);
    enc.serializeInteger(iType);
    enc.serializeOctetString(strDevIP);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    strUniqueIndex = dec.deserializeOctetString();
    iType = dec.deserializeInteger();
    strDevIP = dec.deserializeOctetString();
    dec.finishedBy(seq_nr);
  }

  /**
   * Byte strings go through FStruFormat.convertToString, while iType uses BigInteger.toString, so
   * iType must be set before printing.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    for (int ii=0; ii<indent+2; ii++){
      os.print(' ');
    }
    os.print("strUniqueIndex = ");
    os.print(FStruFormat.convertToString(strUniqueIndex));
    os.println(',');
    for (int ii=0; ii<indent+2; ii++){
      os.print(' ');
    }
    os.print("iType = ");
    os.print(iType.toString());
    os.println(',');
    for (int ii=0; ii<indent+2; ii++){
      os.print(' ');
    }
    os.print("strDevIP = ");
    os.print(FStruFormat.convertToString(strDevIP));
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
