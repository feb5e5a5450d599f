/*
 * Represents the response to a topology configuration query: a return code and an optional list of
 * configuration items. A null list means the field is absent: serialize skips it, deserialize sets
 * it to null when the decoder reports the optional tag absent, and print omits its line. The same
 * tag, built from (2,0), marks the list on both the encode and the decode side.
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
 *查询拓扑配置信息响应消息
 * response message for querying topology configuration information 
 **/

public class AsnTopoConfigInfoRsp implements FStruct
{
  public BigInteger iReturnCode;
  public AsnTopoConfigInfoRspSeqOf lstCfgItem;

  public AsnTopoConfigInfoRsp(){
    lstCfgItem = null;
  }

  public AsnTopoConfigInfoRsp(AsnTopoConfigInfoRsp arg){
    iReturnCode = arg.iReturnCode;
    // A null list stays null; otherwise the list is rebuilt through its copy constructor.
    if (arg.lstCfgItem == null) {
      lstCfgItem = null;
    } else {
      lstCfgItem = new AsnTopoConfigInfoRspSeqOf(arg.lstCfgItem);
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iReturnCode);
    if (lstCfgItem != null) {
      // Set right before the list's serialize, just as deserialize sets the same tag right before
      // reading the list.
      enc.setNextImplicit(Encoder.buildTag(2,0));
      lstCfgItem.serialize(enc);
    }
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    iReturnCode = dec.deserializeInteger();
    if (dec.isNextOptional(Decoder.buildTag(2,0))){
      lstCfgItem = null;
    } else {
      lstCfgItem = new AsnTopoConfigInfoRspSeqOf();
      dec.setNextImplicit(Decoder.buildTag(2,0));
      lstCfgItem.deserialize(dec);
    }
    dec.finishedBy(seq_nr);
  }

  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    for (int ii=0; ii<indent+2; ii++){
      os.print(' ');
    }
    os.print("iReturnCode = ");
    os.print(iReturnCode.toString());
    os.println(',');
    // For example, a return code of 0 with a null list prints only the iReturnCode line, and that
    // line still ends with a comma.
    if (lstCfgItem != null) {
      for (int ii=0; ii<indent+2; ii++){
        os.print(' ');
      }
      os.print("lstCfgItem = ");
      lstCfgItem.print(os,indent+2);
      os.println();
    }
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
