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
 * 数据库查询设备任务信息
 */
public class AsnRemoveTaskInfoReq implements FStruct {

	/**
	 * iUserID is written before strTaskRemark, and deserialize must read them in that same order.
	 */
	public BigInteger iUserID;  // INTEGER
	public byte[] strTaskRemark;  // OCTET STRING, 


  /**
   * Constructs a new <code>AsnRemoveTaskInfoReq</code>.
   */
  public AsnRemoveTaskInfoReq() {
  }

  /**
   * Constructs a new <code>AsnRemoveTaskInfoReq</code> from the specified
   * <code>AsnRemoveTaskInfoReq</code>.
   *
   * @param arg  The existing AsnRemoveTaskInfoReq.
   */
  public AsnRemoveTaskInfoReq(AsnRemoveTaskInfoReq arg) {
    // iUserID is immutable and shared. strTaskRemark is copied, so arg.strTaskRemark must be
    // non-null.
    iUserID = arg.iUserID;
    strTaskRemark = new byte[arg.strTaskRemark.length];
    System.arraycopy(arg.strTaskRemark,0, strTaskRemark,0, arg.strTaskRemark.length);
  }

  public void serialize(Encoder enc) throws FStruException {
    // seq_nr ties the closing finishedBy to this SEQUENCE, and both fields must be written between
    // the two calls.
    int seq_nr = enc.serializeSequence();
    // serialize (plain) field iUserID
    enc.serializeInteger(iUserID);
    // serialize (plain) field strTaskRemark
    enc.serializeOctetString(strTaskRemark);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    // Fields are read in the order serialize wrote them, and all of them before finishedBy closes
    // this SEQUENCE.
    int seq_nr = dec.deserializeSequence();
    // deserialize (plain) field iUserID
    iUserID = dec.deserializeInteger();
    // deserialize (plain) field strTaskRemark
    strTaskRemark = dec.deserializeOctetString();
    dec.finishedBy(seq_nr);
  }

  /**
   * Both fields must be non-null. The last field gets no comma, and no newline follows the closing
   * brace.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    // print (plain) field iUserID
    for (int ii = 0; ii < (indent + 2); ii++) { os.print(' '); }
    os.print("iUserID = ");
    os.print(iUserID.toString());
    os.println(',');
    // print (plain) field strTaskRemark
    for (int ii = 0; ii < (indent + 2); ii++) { os.print(' '); }
    os.print("strTaskRemark = ");
    os.print(FStruFormat.convertToString(strTaskRemark));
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
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
