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
 * Ping通信前查询指定设备的session的id
 */
public class AsnPingDevSession implements FStruct {

	/**
	 * The encoding order is iUserID, iSessionID, strIP. deserialize reads in the same order, so a
	 * change here must be made in both methods.
	 */
	public BigInteger iUserID;  // INTEGER
	public BigInteger iSessionID;  // INTEGER
	public byte[] strIP;  // OCTET STRING, 


  /**
   * Constructs a new <code>AsnPingDevSession</code>.
   */
  public AsnPingDevSession() {
  }

  /**
   * Constructs a new <code>AsnPingDevSession</code> from the specified
   * <code>AsnPingDevSession</code>.
   *
   * @param arg  The existing AsnPingDevSession.
   */
  public AsnPingDevSession(AsnPingDevSession arg) {
    // The BigIntegers are immutable and can be shared. strIP is copied, so arg.strIP must be
    // non-null.
    iUserID = arg.iUserID;
    iSessionID = arg.iSessionID;
    strIP = new byte[arg.strIP.length];
    System.arraycopy(arg.strIP,0, strIP,0, arg.strIP.length);
  }

  public void serialize(Encoder enc) throws FStruException {
    // seq_nr pairs with the finishedBy call below, and every field must be written between the two
    // calls.
    int seq_nr = enc.serializeSequence();
    // serialize (plain) field iUserID
    enc.serializeInteger(iUserID);
    // serialize (plain) field iSessionID
    enc.serializeInteger(iSessionID);
    // serialize (plain) field strIP
    enc.serializeOctetString(strIP);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    // deserialize (plain) field iUserID
    iUserID = dec.deserializeInteger();
    // deserialize (plain) field iSessionID
    iSessionID = dec.deserializeInteger();
    // deserialize (plain) field strIP
    strIP = dec.deserializeOctetString();
    dec.finishedBy(seq_nr);
  }

  /**
   * All three fields must be non-null. Only the last field line goes without a comma, and no
   * newline follows the closing brace.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    // print (plain) field iUserID
    for (int ii = 0; ii < (indent + 2); ii++) { os.print(' '); }
    os.print("iUserID = ");
    os.print(iUserID.toString());
    os.println(',');
    // print (plain) field iSessionID
    for (int ii = 0; ii < (indent + 2); ii++) { os.print(' '); }
    os.print("iSessionID = ");
    os.print(iSessionID.toString());
    os.println(',');
    // print (plain) field strIP
    for (int ii = 0; ii < (indent + 2); ii++) { os.print(' '); }
    os.print("strIP = ");
    os.print(FStruFormat.convertToString(strIP));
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
    // Text uses the platform default charset of ByteArrayOutputStream.toString().
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
