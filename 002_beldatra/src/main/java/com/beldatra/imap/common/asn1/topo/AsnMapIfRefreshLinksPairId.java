/*
 * Carries a link id as raw bytes plus a view number and a checksum, encoded as a SEQUENCE in the
 * fixed order strLinkID, iViewId, iChecksum. deserialize reads the fields back in that same order
 * between the sequence start and finishedBy. print writes one labelled field per line, and
 * toString returns that text.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.PrintStream;

import net.commustru.util.FStruFormat;

public class AsnMapIfRefreshLinksPairId implements net.commustru.fstru.FStruct {
  public byte [] strLinkID;
  public java.math.BigInteger iViewId;
  public java.math.BigInteger iChecksum;

  public AsnMapIfRefreshLinksPairId() {
    }

  /**
   * strLinkID gets its own array, so later edits to arg's bytes do not reach this copy; the two
   * BigIntegers are shared, which BigInteger's immutability allows. arg.strLinkID must be non-null
   * or this throws NullPointerException.
   */
  public AsnMapIfRefreshLinksPairId(final AsnMapIfRefreshLinksPairId arg) {
    strLinkID = new byte [(arg.strLinkID.length)];
    System.arraycopy(arg.strLinkID, 0, strLinkID, 0, arg.strLinkID.length);
    iViewId = arg.iViewId;
    iChecksum = arg.iChecksum;
  }

  public void serialize(net.commustru.fstru.Encoder enc) throws net.commustru.fstru.FStruException 
  {
    // Field order here fixes the wire layout, and deserialize must read in exactly this order.
    int seq_nr = enc.serializeSequence();
    enc.serializeOctetString(strLinkID);
    enc.serializeInteger(iViewId);
    enc.serializeInteger(iChecksum);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(net.commustru.fstru.Decoder dec) throws net.commustru.fstru.FStruException 
  {
    int seq_nr = dec.deserializeSequence();
    strLinkID = dec.deserializeOctetString();
    iViewId = dec.deserializeInteger();
    iChecksum = dec.deserializeInteger();
     dec.finishedBy(seq_nr);
  }

  /**
   * The header line carries no lead-in, since the caller has placed the cursor; fields go at
   * indent + 2 and "}" at indent, so for indent 2 the fields start after 4 spaces and the brace
   * after 2. iViewId and iChecksum must be non-null, as their toString calls throw
   * NullPointerException otherwise.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("strLinkID = ");
    os.print(FStruFormat.convertToString(strLinkID));
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("iViewId = ");
    os.print(iViewId.toString());
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("iChecksum = ");
    os.print(iChecksum.toString());
    // After the last field the line ends with no comma, so the closing brace starts a new line.
    os.println();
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
