/*
 * Carries a user number and an IP value held as raw bytes, encoded as a SEQUENCE whose fields are
 * written and read in the fixed order iUserID then strIP. print writes one labelled field per line
 * inside braces, and toString returns that text.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.PrintStream;

import net.commustru.util.FStruFormat;

public class AsnMapIfQueryDevRouteReq implements net.commustru.fstru.FStruct {
  public java.math.BigInteger iUserID;
  public byte [] strIP;

  public AsnMapIfQueryDevRouteReq() {
    }

  /**
   * iUserID is shared, which is enough because BigInteger is immutable, while strIP gets its own
   * array; arg.strIP must be non-null or this throws NullPointerException.
   */
  public AsnMapIfQueryDevRouteReq(final AsnMapIfQueryDevRouteReq arg) {
    iUserID = arg.iUserID;
    strIP = new byte [(arg.strIP.length)];
    System.arraycopy(arg.strIP, 0, strIP, 0, arg.strIP.length);
  }

  public void serialize(net.commustru.fstru.Encoder enc) throws net.commustru.fstru.FStruException 
  {
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iUserID);
    enc.serializeOctetString(strIP);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(net.commustru.fstru.Decoder dec) throws net.commustru.fstru.FStruException 
  {
    // Fields are read in the same order serialize writes them; reading in any other order would
    // not match the stream.
    int seq_nr = dec.deserializeSequence();
    iUserID = dec.deserializeInteger();
    strIP = dec.deserializeOctetString();
     dec.finishedBy(seq_nr);
  }

  /**
   * Both fields must be set first, since iUserID.toString() throws NullPointerException on null;
   * the header line carries no indent, as the caller has already placed the cursor.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("iUserID = ");
    os.print(iUserID.toString());
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("strIP = ");
    os.print(FStruFormat.convertToString(strIP));
    os.println();
    // The closing brace sits at indent, two columns left of the field lines.
    for (int ii = 0; ii < indent; ii++) {
      os.print(' ');
    }
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  public String toString() {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }



}
