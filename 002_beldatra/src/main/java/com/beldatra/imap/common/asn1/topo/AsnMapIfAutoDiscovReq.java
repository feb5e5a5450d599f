/*
 * Holds one request record as an FStruct sequence. It has a user ID, an iFindType code, four
 * BigInteger counts or flags, two octet strings, three lists, and two optional trailing fields.
 * serialize, deserialize and print all handle the fields in the same fixed order, and the encoding
 * depends on that order. The two optional fields stay null unless set or decoded, and all three
 * methods skip them when they are null or absent.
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

public class AsnMapIfAutoDiscovReq
  implements FStruct {

  public BigInteger iUserID;
  /**
   * iFindType and the three lists are created up front so deserialize can fill them in place. The
   * BigIntegers and byte arrays start null and must be set before print.
   */
  public AsnMapIfAutoDiscovReqInt iFindType = new AsnMapIfAutoDiscovReqInt();
  public BigInteger iFindHops;
  public BigInteger iFindDevFlag;
  public BigInteger iPingTimeOut;
  public BigInteger iPingRetries;
  public byte[] strPhyPath;
  public byte[] strUniqueIndex;
  public AsnMapIfAutoDiscovReqSeqOf oIPAddrSegSet = new AsnMapIfAutoDiscovReqSeqOf();
  public AsnMapIfAutoDiscovReqSeqOf1 oIPAddrSegSet2 = new AsnMapIfAutoDiscovReqSeqOf1();
  public AsnMapIfAutoDiscovReqSeqOf2 oDevTypeSet = new AsnMapIfAutoDiscovReqSeqOf2();
  /**
   * The last two fields are optional: null means absent, and they are written, read and printed
   * only when present.
   */
  public AsnMapIfAutoDiscovReqSeqOf3 oSnmpPara = null;
  public BigInteger iNameDevFlag = null;

  public AsnMapIfAutoDiscovReq() {}

  /**
   * Builds new iFindType and list objects and copies both byte arrays, but shares the BigIntegers,
   * which are immutable. strPhyPath and strUniqueIndex in arg must be non-null. The
   * AsnMapIfAutoDiscovReqSeqOf copy still shares its AsnIPAddrSegment elements with arg.
   */
  public AsnMapIfAutoDiscovReq(AsnMapIfAutoDiscovReq arg) {
    iUserID = arg.iUserID;
    iFindType = new AsnMapIfAutoDiscovReqInt(arg.iFindType);
    iFindHops = arg.iFindHops;
    iFindDevFlag = arg.iFindDevFlag;
    iPingTimeOut = arg.iPingTimeOut;
    iPingRetries = arg.iPingRetries;
    strPhyPath = new byte[arg.strPhyPath.length];
    System.arraycopy(arg.strPhyPath, 0, strPhyPath, 0, arg.strPhyPath.length);
    strUniqueIndex = new byte[arg.strUniqueIndex.length];
    System.arraycopy(arg.strUniqueIndex, 0, strUniqueIndex, 0, arg.strUniqueIndex.length);
    oIPAddrSegSet = new AsnMapIfAutoDiscovReqSeqOf(arg.oIPAddrSegSet);
    oIPAddrSegSet2 = new AsnMapIfAutoDiscovReqSeqOf1(arg.oIPAddrSegSet2);
    oDevTypeSet = new AsnMapIfAutoDiscovReqSeqOf2(arg.oDevTypeSet);
    if (arg.oSnmpPara != null) {
      oSnmpPara = new AsnMapIfAutoDiscovReqSeqOf3(arg.oSnmpPara);
    }
    if (arg.iNameDevFlag != null) {
      iNameDevFlag = arg.iNameDevFlag;
    }
  }

  public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iUserID);
    iFindType.serialize(enc);
    enc.serializeInteger(iFindHops);
    enc.serializeInteger(iFindDevFlag);
    enc.serializeInteger(iPingTimeOut);
    enc.serializeInteger(iPingRetries);
    enc.serializeOctetString(strPhyPath);
    enc.serializeOctetString(strUniqueIndex);
    oIPAddrSegSet.serialize(enc);
    oIPAddrSegSet2.serialize(enc);
    oDevTypeSet.serialize(enc);
    // Optional fields go last, and nothing at all is written for an absent one.
    if (oSnmpPara != null) {
      oSnmpPara.serialize(enc);
    }
    if (iNameDevFlag != null) {
      enc.serializeInteger(iNameDevFlag);
    }
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    iUserID = dec.deserializeInteger();
    iFindType.deserialize(dec);
    iFindHops = dec.deserializeInteger();
    iFindDevFlag = dec.deserializeInteger();
    iPingTimeOut = dec.deserializeInteger();
    iPingRetries = dec.deserializeInteger();
    strPhyPath = dec.deserializeOctetString();
    strUniqueIndex = dec.deserializeOctetString();
    // The three lists are decoded into the existing instances. On a reused object they therefore
    // grow by the new elements rather than being replaced.
    oIPAddrSegSet.deserialize(dec);
    oIPAddrSegSet2.deserialize(dec);
    oDevTypeSet.deserialize(dec);
    // Each optional field is read only when isNextOptional returns false for the tag built for
    // that field. Otherwise the field is left untouched, which for a fresh object means null. The
    // checks run in serialize's order, oSnmpPara before iNameDevFlag.
    if (dec.isNextOptional(Decoder.buildTag(0, 16)) == false) {
      // A new list is made here because oSnmpPara starts null, unlike the other three lists.
      oSnmpPara = new AsnMapIfAutoDiscovReqSeqOf3();
      oSnmpPara.deserialize(dec);
    }
    if (dec.isNextOptional(Decoder.buildTag(0, 2)) == false) {
      iNameDevFlag = dec.deserializeInteger();
    }
    dec.finishedBy(seq_nr);
  }

  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("iUserID = ");
    // Each mandatory BigInteger is printed through toString(), so all of them must be non-null
    // when printing.
    os.print(iUserID.toString());
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("iFindType = ");
    iFindType.print(os, indent + 2);
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("iFindHops = ");
    os.print(iFindHops.toString());
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("iFindDevFlag = ");
    os.print(iFindDevFlag.toString());
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("iPingTimeOut = ");
    os.print(iPingTimeOut.toString());
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("iPingRetries = ");
    os.print(iPingRetries.toString());
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("strPhyPath = ");
    os.print(FStruFormat.convertToString(strPhyPath));
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("strUniqueIndex = ");
    os.print(FStruFormat.convertToString(strUniqueIndex));
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("oIPAddrSegSet = ");
    oIPAddrSegSet.print(os, indent + 2);
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("oIPAddrSegSet2 = ");
    oIPAddrSegSet2.print(os, indent + 2);
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("oDevTypeSet = ");
    oDevTypeSet.print(os, indent + 2);
    os.println(',');
    // Optional fields print only when present. With both set at indent 0, the block ends with the
    // oSnmpPara line and a comma, then the iNameDevFlag line with no comma, then }.
    if (oSnmpPara != null) {
      for (int ii = 0; ii < indent + 2; ii++) {
        os.print(' ');
      }
      os.print("oSnmpPara = ");
      oSnmpPara.print(os, indent + 2);
      os.println(',');
    }
    if (iNameDevFlag != null) {
      for (int ii = 0; ii < indent + 2; ii++) {
        os.print(' ');
      }
      os.print("iNameDevFlag = ");
      os.print(iNameDevFlag.toString());
      os.println();
    }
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
