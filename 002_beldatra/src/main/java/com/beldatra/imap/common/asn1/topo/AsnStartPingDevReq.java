/*
 * Builds the body of a request to start pinging a device: a nested ping session plus an integer
 * ping type. serialize and deserialize handle the session first and the type second inside one
 * sequence, and print nests the session's own output two spaces deeper.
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
 *开始PING设备请求body
 *Start ping device request body
 **/

public class AsnStartPingDevReq implements FStruct
{
  /**
   * Created up front so deserialize can fill it in place instead of allocating one.
   */
  public AsnPingDevSession oSession = new AsnPingDevSession();
  public BigInteger iPingType;

  public AsnStartPingDevReq(){
  }

  /**
   * The session is rebuilt through its copy constructor rather than shared with arg.
   */
  public AsnStartPingDevReq(AsnStartPingDevReq arg){
    oSession = new AsnPingDevSession(arg.oSession);
    iPingType = arg.iPingType;
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    oSession.serialize(enc);
    enc.serializeInteger(iPingType);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    oSession.deserialize(dec);
    iPingType = dec.deserializeInteger();
    dec.finishedBy(seq_nr);
  }

  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    for (int ii=0; ii<indent+2; ii++){
      os.print(' ');
    }
    os.print("oSession = ");
    // The nested print starts on the current line and closes its brace at indent+2, after which
    // this method adds the comma and newline.
    oSession.print(os,indent+2);
    os.println(',');
    for (int ii=0; ii<indent+2; ii++){
      os.print(' ');
    }
    os.print("iPingType = ");
    os.print(iPingType.toString());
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
