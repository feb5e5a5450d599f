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
 * 查询设备的读写团体号安全参数响应
 */
public class AsnSnmpQuerySecuParaRespStrc implements FStruct {

	public BigInteger iReturnCode;  // INTEGER
	/**
	 * The list starts empty rather than null. deserialize fills it in place, and serialize always
	 * writes it, possibly as an empty SEQUENCE OF.
	 */
	public AsnSnmpQuerySecuParaRespStrcSeqOf aParaList = new AsnSnmpQuerySecuParaRespStrcSeqOf();  // AsnSnmpQuerySecuParaRespStrcSeqOf SEQUENCE OF
	public byte[] strErrInfo = null;  // OCTET STRING, 


  /**
   * Constructs a new <code>AsnSnmpQuerySecuParaRespStrc</code>.
   */
  public AsnSnmpQuerySecuParaRespStrc() {
  }

  /**
   * Constructs a new <code>AsnSnmpQuerySecuParaRespStrc</code> from the specified
   * <code>AsnSnmpQuerySecuParaRespStrc</code>.
   *
   * @param arg  The existing AsnSnmpQuerySecuParaRespStrc.
   */
  public AsnSnmpQuerySecuParaRespStrc(AsnSnmpQuerySecuParaRespStrc arg) {
    iReturnCode = arg.iReturnCode;
    // A new list is built, but its AsnSnmpSecuParaStrc elements are shared with arg's list.
    aParaList = new AsnSnmpQuerySecuParaRespStrcSeqOf(arg.aParaList);
    if (arg.strErrInfo != null) {
      strErrInfo = new byte[arg.strErrInfo.length];
      System.arraycopy(arg.strErrInfo,0, strErrInfo,0, arg.strErrInfo.length);
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    // The order is iReturnCode, then aParaList, then the optional strErrInfo. deserialize reads in
    // exactly this order.
    int seq_nr = enc.serializeSequence();
    // serialize (plain) field iReturnCode
    enc.serializeInteger(iReturnCode);
    // serialize (plain) field aParaList
    aParaList.serialize(enc);
    // serialize optional field strErrInfo
    if (strErrInfo != null) {
      // This tag must equal the one deserialize tests. It is set right before the octet string so
      // it marks that element only.
      enc.setNextImplicit(net.commustru.fstru.Encoder.buildTag(2,0));
      enc.serializeOctetString(strErrInfo);
    }
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    // aParaList is filled in place, so decoded entries are appended to whatever it already holds.
    int seq_nr = dec.deserializeSequence();
    // deserialize (plain) field iReturnCode
    iReturnCode = dec.deserializeInteger();
    // deserialize (plain) field aParaList
    aParaList.deserialize(dec);
    // deserialize optional field strErrInfo
    if (!dec.isNextOptional(net.commustru.fstru.Decoder.buildTag(2,0))) {
      // This runs only when isNextOptional returned false for this tag. If it returns true,
      // strErrInfo keeps its prior value, null on a fresh instance.
      dec.setNextImplicit(net.commustru.fstru.Decoder.buildTag(2,0));
      strErrInfo = dec.deserializeOctetString();
    }
    dec.finishedBy(seq_nr);
  }

  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    // print (plain) field iReturnCode
    for (int ii = 0; ii < (indent + 2); ii++) { os.print(' '); }
    os.print("iReturnCode = ");
    os.print(iReturnCode.toString());
    os.println(',');
    // print (plain) field aParaList
    for (int ii = 0; ii < (indent + 2); ii++) { os.print(' '); }
    os.print("aParaList = ");
    // The nested list is printed at indent + 2, and this line adds the comma after its closing
    // brace.
    aParaList.print(os, indent + 2);
    os.println(',');
    // print optional field strErrInfo
	if (strErrInfo != null) {
      for (int ii = 0; ii < (indent + 2); ii++) { os.print(' '); }
      os.print("strErrInfo = ");
      os.print(FStruFormat.convertToString(strErrInfo));
      os.println();
	}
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
