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
 * 物理拓扑节点
 */
public class AsnObjectCoordinate implements FStruct {

	/**
	 * Fields are written in declaration order, and deserialize reads them back in the same order.
	 * Reordering one method means reordering the other.
	 */
	public byte[] strObjID;  // OCTET STRING, 
	public byte[] strObjParentID;  // OCTET STRING, 
	public BigInteger iPosX;  // INTEGER
	public BigInteger iPosY;  // INTEGER


  /**
   * Constructs a new <code>AsnObjectCoordinate</code>.
   */
  public AsnObjectCoordinate() {
  }

  /**
   * Constructs a new <code>AsnObjectCoordinate</code> from the specified
   * <code>AsnObjectCoordinate</code>.
   *
   * @param arg  The existing AsnObjectCoordinate.
   */
  public AsnObjectCoordinate(AsnObjectCoordinate arg) {
    // Both byte arrays are copied, so changing the copy's bytes leaves arg untouched. Both arrays
    // in arg must be non-null.
    strObjID = new byte[arg.strObjID.length];
    System.arraycopy(arg.strObjID,0, strObjID,0, arg.strObjID.length);
    strObjParentID = new byte[arg.strObjParentID.length];
    System.arraycopy(arg.strObjParentID,0, strObjParentID,0, arg.strObjParentID.length);
    // The BigInteger values are shared, which is enough because BigInteger is immutable.
    iPosX = arg.iPosX;
    iPosY = arg.iPosY;
  }

  public void serialize(Encoder enc) throws FStruException {
    // seq_nr opens this SEQUENCE and must be handed to finishedBy after the last field.
    int seq_nr = enc.serializeSequence();
    // serialize (plain) field strObjID
    enc.serializeOctetString(strObjID);
    // serialize (plain) field strObjParentID
    enc.serializeOctetString(strObjParentID);
    // serialize (plain) field iPosX
    enc.serializeInteger(iPosX);
    // serialize (plain) field iPosY
    enc.serializeInteger(iPosY);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    // Every field must be read between deserializeSequence and the finishedBy that takes this
    // seq_nr.
    int seq_nr = dec.deserializeSequence();
    // deserialize (plain) field strObjID
    strObjID = dec.deserializeOctetString();
    // deserialize (plain) field strObjParentID
    strObjParentID = dec.deserializeOctetString();
    // deserialize (plain) field iPosX
    iPosX = dec.deserializeInteger();
    // deserialize (plain) field iPosY
    iPosY = dec.deserializeInteger();
    dec.finishedBy(seq_nr);
  }

  /**
   * All four fields must be non-null. Each field line ends in a comma except the last. No newline
   * follows the closing brace, so an enclosing print can add its own separator.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    // print (plain) field strObjID
    for (int ii = 0; ii < (indent + 2); ii++) { os.print(' '); }
    os.print("strObjID = ");
    os.print(FStruFormat.convertToString(strObjID));
    os.println(',');
    // print (plain) field strObjParentID
    for (int ii = 0; ii < (indent + 2); ii++) { os.print(' '); }
    os.print("strObjParentID = ");
    os.print(FStruFormat.convertToString(strObjParentID));
    os.println(',');
    // print (plain) field iPosX
    for (int ii = 0; ii < (indent + 2); ii++) { os.print(' '); }
    os.print("iPosX = ");
    os.print(iPosX.toString());
    os.println(',');
    // print (plain) field iPosY
    for (int ii = 0; ii < (indent + 2); ii++) { os.print(' '); }
    os.print("iPosY = ");
    os.print(iPosY.toString());
    os.println();
    for (int ii = 0; ii < indent; ii++) { os.print(' '); }
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  /**
   * Returns the text description of type instance.
   *
   * @return The text description of type instance.
   */
  public String toString() {
    // ByteArrayOutputStream.toString() turns the bytes into text with the platform default
    // charset.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
