/*
 * Forms the body of a plan status response for automatic discovery: a finish flag, a unique index,
 * an action code and an IP address segment set. serialize and deserialize handle these four fields
 * in declaration order inside one sequence, and the segment set encodes itself through its own
 * serialize. print writes one line per field, nesting the segment set's text two spaces deeper,
 * and toString returns that text.
 */
package com.beldatra.imap.common.asn1.topo;

import com.beldatra.imap.common.asn1.common.AsnIPAddrSegment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

/**
 *查询计划状态响应消息body
 * Query plan status response message body
 **/

public class AsnTopoIfAutoDiscovPlanResp implements FStruct
{
  public BigInteger iFinishFlag;
  public byte[] strUniqueIndex;
  public BigInteger iAction;
  /**
   * Allocated at construction so deserialize can decode into it directly.
   */
  public AsnIPAddrSegment oIPAddrSegSet = new AsnIPAddrSegment();

  public AsnTopoIfAutoDiscovPlanResp(){
  }

  /**
   * Copies the index bytes and rebuilds the segment set from arg's through its copy constructor;
   * the BigIntegers are immutable and shared, and a null strUniqueIndex in arg throws
   * NullPointerException.
   */
  public AsnTopoIfAutoDiscovPlanResp(AsnTopoIfAutoDiscovPlanResp arg){
    iFinishFlag = arg.iFinishFlag;
    strUniqueIndex = new byte[arg.strUniqueIndex.length];
    System.arraycopy(arg.strUniqueIndex,0,strUniqueIndex,0,arg.strUniqueIndex.length);
    iAction = arg.iAction;
    oIPAddrSegSet = new AsnIPAddrSegment(arg.oIPAddrSegSet);
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iFinishFlag);
    enc.serializeOctetString(strUniqueIndex);
    enc.serializeInteger(iAction);
    oIPAddrSegSet.serialize(enc);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    iFinishFlag = dec.deserializeInteger();
    strUniqueIndex = dec.deserializeOctetString();
    iAction = dec.deserializeInteger();
    // The nested segment set is decoded between the action code and the closing finishedBy,
    // matching its position in serialize.
    oIPAddrSegSet.deserialize(dec);
    dec.finishedBy(seq_nr);
  }

  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    for (int ii=0; ii<indent+2; ii++){
      os.print(' ');
    }
    os.print("iFinishFlag = ");
    os.print(iFinishFlag.toString());
    os.println(',');
    for (int ii=0; ii<indent+2; ii++){
      os.print(' ');
    }
    os.print("strUniqueIndex = ");
    os.print(FStruFormat.convertToString(strUniqueIndex));
    os.println(',');
    for (int ii=0; ii<indent+2; ii++){
      os.print(' ');
    }
    os.print("iAction = ");
    os.print(iAction.toString());
    os.println(',');
    for (int ii=0; ii<indent+2; ii++){
      os.print(' ');
    }
    os.print("oIPAddrSegSet = ");
    oIPAddrSegSet.print(os,indent+2);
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
