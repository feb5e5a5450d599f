/*
 * Pairs a BigInteger ID with an octet-string name and encodes them as a two-field sequence, ID
 * first. deserialize must read in the same order serialize writes. print puts each field on its
 * own indented line between the header and the closing brace.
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

public class AsnLinkAttrTypeTab
  implements FStruct {

  public BigInteger iLinkAttrTypeID;
  public byte[] strLinkAttrTypeName;

  public AsnLinkAttrTypeTab() {}

  /**
   * The ID is shared because BigInteger is immutable, while the name bytes are copied into a new
   * array. A null name in arg throws NullPointerException.
   */
  public AsnLinkAttrTypeTab(AsnLinkAttrTypeTab arg) {
    iLinkAttrTypeID = arg.iLinkAttrTypeID;
    strLinkAttrTypeName = new byte[arg.strLinkAttrTypeName.length];
    System.arraycopy(arg.strLinkAttrTypeName, 0, strLinkAttrTypeName, 0, arg.strLinkAttrTypeName.length);
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iLinkAttrTypeID);
    enc.serializeOctetString(strLinkAttrTypeName);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    iLinkAttrTypeID = dec.deserializeInteger();
    strLinkAttrTypeName = dec.deserializeOctetString();
    dec.finishedBy(seq_nr);
  }

  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("iLinkAttrTypeID = ");
    // Both fields must be set before printing, since a null ID makes this toString() call throw.
    os.print(iLinkAttrTypeID.toString());
    // A comma follows every field except the last, which ends with a plain newline. At indent 0
    // the ID line reads as two spaces, iLinkAttrTypeID = 5, and a comma.
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("strLinkAttrTypeName = ");
    os.print(FStruFormat.convertToString(strLinkAttrTypeName));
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
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
