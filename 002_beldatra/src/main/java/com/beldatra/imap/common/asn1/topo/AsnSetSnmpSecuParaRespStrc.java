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
 * snmp安全参数设置响应结构体
 */
public class AsnSetSnmpSecuParaRespStrc implements FStruct {

	public BigInteger iReturnCode;  // INTEGER
	/**
	 * strErrInfo is optional, and null means it is left out of the encoding altogether.
	 */
	public byte[] strErrInfo = null;  // OCTET STRING, 


  /**
   * Constructs a new <code>AsnSetSnmpSecuParaRespStrc</code>.
   */
  public AsnSetSnmpSecuParaRespStrc() {
  }

  /**
   * Constructs a new <code>AsnSetSnmpSecuParaRespStrc</code> from the specified
   * <code>AsnSetSnmpSecuParaRespStrc</code>.
   *
   * @param arg  The existing AsnSetSnmpSecuParaRespStrc.
   */
  public AsnSetSnmpSecuParaRespStrc(AsnSetSnmpSecuParaRespStrc arg) {
    iReturnCode = arg.iReturnCode;
    // A null strErrInfo stays null, so the copy also omits the field when encoded.
    if (arg.strErrInfo != null) {
      strErrInfo = new byte[arg.strErrInfo.length];
      System.arraycopy(arg.strErrInfo,0, strErrInfo,0, arg.strErrInfo.length);
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    // serialize (plain) field iReturnCode
    enc.serializeInteger(iReturnCode);
    // serialize optional field strErrInfo
    if (strErrInfo != null) {
      // This tag must equal the one deserialize tests for. It is set immediately before the octet
      // string so it applies to that element only.
      enc.setNextImplicit(net.commustru.fstru.Encoder.buildTag(2,0));
      enc.serializeOctetString(strErrInfo);
    }
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    // deserialize (plain) field iReturnCode
    iReturnCode = dec.deserializeInteger();
    // deserialize optional field strErrInfo
    if (!dec.isNextOptional(net.commustru.fstru.Decoder.buildTag(2,0))) {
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
