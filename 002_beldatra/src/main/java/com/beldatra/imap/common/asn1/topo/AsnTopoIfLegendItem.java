/*
 * Holds one legend entry as four octet-string fields and one integer, and moves it between objects
 * and an encoded SEQUENCE through an FStru Encoder and Decoder. serialize writes the fields in
 * declaration order inside one sequence, and deserialize reads them back in that same order, so
 * the two methods must change together. print renders the same fields as indented text, and
 * toString captures that text as a String.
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

public class AsnTopoIfLegendItem implements FStruct {
  // Members
  public byte[] parent;
  public byte[] legendid;
  public byte[] strSymbol;
  public byte[] strComment;
  public BigInteger iIsLeaf;

  /** Constructor */
  public AsnTopoIfLegendItem() {
  }

  /** Copy constructor */
  public AsnTopoIfLegendItem(AsnTopoIfLegendItem arg) {
    // Each array is copied into a new one, so later edits to arg's bytes do not reach this copy.
    // All four of arg's arrays must be non-null, or reading their length throws
    // NullPointerException.
    parent = new byte[arg.parent.length];
    System.arraycopy(arg.parent, 0, parent, 0, arg.parent.length);
    legendid = new byte[arg.legendid.length];
    System.arraycopy(arg.legendid, 0, legendid, 0, arg.legendid.length);
    strSymbol = new byte[arg.strSymbol.length];
    System.arraycopy(arg.strSymbol, 0, strSymbol, 0, arg.strSymbol.length);
    strComment = new byte[arg.strComment.length];
    System.arraycopy(arg.strComment, 0, strComment, 0, arg.strComment.length);
    // The BigInteger is shared by reference, which is enough because BigInteger is immutable.
    iIsLeaf = arg.iIsLeaf;
  }

  public void serialize(Encoder enc) throws FStruException {
    // The number returned when the sequence opens is handed to finishedBy at the end to close that
    // same sequence.
    int seq_nr = enc.serializeSequence();
    enc.serializeOctetString(parent);
    enc.serializeOctetString(legendid);
    enc.serializeOctetString(strSymbol);
    enc.serializeOctetString(strComment);
    enc.serializeInteger(iIsLeaf);
    enc.finishedBy(seq_nr);
  }

  /**
   * Reads fields in the exact order serialize wrote them: parent, legendid, strSymbol, strComment,
   * iIsLeaf. Reordering either method breaks the round trip.
   */
  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    parent = dec.deserializeOctetString();
    legendid = dec.deserializeOctetString();
    strSymbol = dec.deserializeOctetString();
    strComment = dec.deserializeOctetString();
    iIsLeaf = dec.deserializeInteger();
    dec.finishedBy(seq_nr);
  }

  /**
   * Starts on the current line without indenting, so a caller can place it after its own prefix.
   * Each field gets its own line at indent+2 spaces, and the closing brace sits at indent spaces
   * with no newline after it. iIsLeaf must be non-null here.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");

    for(int ii=0;ii<indent+2;ii++) os.print((char)0x20);
    os.print("parent = ");
    os.print(FStruFormat.convertToString(parent));
    os.println(',');

    for(int ii=0;ii<indent+2;ii++) os.print((char)0x20);
    os.print("legendid = ");
    os.print(FStruFormat.convertToString(legendid));
    os.println(',');

    for(int ii=0;ii<indent+2;ii++) os.print((char)0x20);
    os.print("strSymbol = ");
    os.print(FStruFormat.convertToString(strSymbol));
    os.println(',');

    for(int ii=0;ii<indent+2;ii++) os.print((char)0x20);
    os.print("strComment = ");
    os.print(FStruFormat.convertToString(strComment));
    os.println(',');

    for(int ii=0;ii<indent+2;ii++) os.print((char)0x20);
    os.print("iIsLeaf = ");
    os.print(iIsLeaf.toString());
    // iIsLeaf is the last field, so its line ends without a comma.
    os.println();

    for(int ii=0;ii<indent;ii++) os.print((char)0x20);
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os,0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    // Closing flushes the PrintStream so every printed byte is in baos before it is turned into a
    // String with the platform default charset.
    ps.close();
    return baos.toString();
  }
}
