/*
 * Holds a list of AsnPara configuration entries in a Vector and encodes it as a sequence-of.
 * serialize writes each element in Vector order. deserialize keeps creating and decoding fresh
 * AsnPara objects until the decoder reports the list finished, appending them after any elements
 * already present.
 */
package com.beldatra.imap.common.asn1.topo;

import com.beldatra.imap.common.asn1.common.AsnPara;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 *配置系统拓扑信息
 *list of topology configuration items
 **/

public class AsnTopoConfigInfoRspSeqOf
    extends Vector
    implements FStruct
{
  public AsnTopoConfigInfoRspSeqOf(){
  }

  /**
   * Shallow copy: the same AsnPara objects are added, so a change to an element shows in both
   * lists; any element that is not an AsnPara throws ClassCastException.
   */
  public AsnTopoConfigInfoRspSeqOf(AsnTopoConfigInfoRspSeqOf arg){
    Enumeration e = arg.elements();
    while (e.hasMoreElements()){
      addElement((AsnPara)e.nextElement());
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements()){
      ((AsnPara)e.nextElement()).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    // finishedBy serves as the loop test here, and an empty encoded list leaves the Vector
    // unchanged.
    while (!dec.finishedBy(seq_of_nr)){
      AsnPara tmp = new AsnPara();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  public void print(PrintStream os, int indent) {
    boolean nonePrinted=true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while (e.hasMoreElements()){
      // Commas go only between elements: with two elements the first ends in a comma and the
      // second in a bare newline, while an empty list prints just the header and the closing
      // brace.
      if (!nonePrinted){
        os.println(',');
      }
      nonePrinted=false;
      for (int ii=0; ii<indent+2; ii++){
        os.print(' ');
      }
      ((AsnPara)e.nextElement()).print(os,indent+2);
      if (!e.hasMoreElements()) {
        os.println();
      }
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
