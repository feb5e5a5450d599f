package com.beldatra.imap.common.asn1.topo;

import com.beldatra.imap.common.asn1.common.AsnTopoStatus;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 链路信息
 */
public class AsnBaseLinkTab implements FStruct {
  public int iObjID;
  public byte[] strLinkID;
  public byte[] strLabel;
  public int iLinkType;
  /**
   * 链路状态信息
   */ 
  public AsnTopoStatus oStatus;
  public byte[] strLeftObjID;
  public byte[] strRightObjID;
  public byte[] strLeftPortID;
  public byte[] strRightPortID;
  public int iAppProcID;
  public int iViewID;
  /**
   * 属性表
   */ 
  public AsnBaseLinkTabSeqOf lstAttr;
  /**
   * 链路宽度
   */ 
  public int iLineWidth;
  /**
   * 链路显示类型
   */ 
  public int iLineType;
  public int iDirection;
  public int iLinkClass;
  /**
   * 校验和
   */ 
  public int iCheckSum;

  /**
   * Allocates oStatus because deserialize fills it in place and never creates it. lstAttr starts
   * null, which serialize and print treat as the list being absent.
   */
  public AsnBaseLinkTab() {
    oStatus = new AsnTopoStatus();
    lstAttr = null;
  }

  /**
   * Deep copy of oStatus and every byte array. Each byte array in arg must be non-null, or reading
   * its length throws NullPointerException. An absent lstAttr stays null here.
   */
  public AsnBaseLinkTab(AsnBaseLinkTab arg) {

    /* member: iObjID of type INTEGER */
    iObjID = arg.iObjID;

    /* member: strLinkID */
    {
      strLinkID = new byte[arg.strLinkID.length];
      System.arraycopy(arg.strLinkID, 0, strLinkID, 0, arg.strLinkID.length);
    }

    /* member: strLabel */
    {
      strLabel = new byte[arg.strLabel.length];
      System.arraycopy(arg.strLabel, 0, strLabel, 0, arg.strLabel.length);
    }

    /* member: iLinkType of type INTEGER */
    iLinkType = arg.iLinkType;

    /* member: oStatus of type AsnTopoStatus */
    oStatus = new AsnTopoStatus(arg.oStatus);

    /* member: strLeftObjID */
    {
      strLeftObjID = new byte[arg.strLeftObjID.length];
      System.arraycopy(arg.strLeftObjID, 0, strLeftObjID, 0,
          arg.strLeftObjID.length);
    }

    /* member: strRightObjID */
    {
      strRightObjID = new byte[arg.strRightObjID.length];
      System.arraycopy(arg.strRightObjID, 0, strRightObjID, 0,
          arg.strRightObjID.length);
    }

    /* member: strLeftPortID */
    {
      strLeftPortID = new byte[arg.strLeftPortID.length];
      System.arraycopy(arg.strLeftPortID, 0, strLeftPortID, 0,
          arg.strLeftPortID.length);
    }

    /* member: strRightPortID */
    {
      strRightPortID = new byte[arg.strRightPortID.length];
      System.arraycopy(arg.strRightPortID, 0, strRightPortID, 0,
          arg.strRightPortID.length);
    }

    /* member: iAppProcID of type INTEGER */
    iAppProcID = arg.iAppProcID;

    /* member: iViewID of type INTEGER */
    iViewID = arg.iViewID;

    /* member: lstAttr of type AsnBaseLinkTabSeqOf (optional) */
    if (arg.lstAttr != null) {
      // The new list holds the same attribute objects as arg's list, because the list copy copies
      // references only.
      lstAttr = new AsnBaseLinkTabSeqOf(arg.lstAttr);
    }

    /* member: iLineWidth of type INTEGER */
    iLineWidth = arg.iLineWidth;

    /* member: iLineType of type INTEGER */
    iLineType = arg.iLineType;

    /* member: iDirection of type INTEGER */
    iDirection = arg.iDirection;

    /* member: iLinkClass of type INTEGER */
    iLinkClass = arg.iLinkClass;

    /* member: iCheckSum of type INTEGER */
    iCheckSum = arg.iCheckSum;
  }

  /**
   * Writes one SEQUENCE. Member order and the tags below must stay in step with deserialize, or
   * the two sides read different members.
   */
  public void serialize(Encoder enc) throws FStruException {
    int seq_nr;

    // The returned number is handed back to finishedBy at the end to close this sequence.
    seq_nr = enc.serializeSequence();

    /* member: iObjID of type INTEGER */
    {
      enc.serializeInteger(iObjID);
    }

    /* member: strLinkID */
    {
      enc.serializeOctetString(strLinkID);
    }

    /* member: strLabel */
    {
      enc.serializeOctetString(strLabel);
    }

    /* member: iLinkType of type INTEGER */
    {
      enc.serializeInteger(iLinkType);
    }

    /* member: oStatus of type AsnTopoStatus */
    {
      oStatus.serialize(enc);
    }

    /* member: strLeftObjID */
    {
      enc.serializeOctetString(strLeftObjID);
    }

    /* member: strRightObjID */
    {
      enc.serializeOctetString(strRightObjID);
    }

    /* member: strLeftPortID */
    {
      enc.serializeOctetString(strLeftPortID);
    }

    /* member: strRightPortID */
    {
      enc.serializeOctetString(strRightPortID);
    }

    /* member: iAppProcID of type INTEGER */
    {
      enc.serializeInteger(iAppProcID);
    }

    /* member: iViewID of type INTEGER */
    if (true) {
      // Each tagged member sets its implicit tag just before it is written. The tag numbers run 0
      // to 4 and then 6, and deserialize checks for the same numbers.
      enc.setNextImplicit(Encoder.buildTag(2, 0));
      enc.serializeInteger(iViewID);
    }

    /* member: lstAttr of type AsnBaseLinkTabSeqOf */
    if (lstAttr != null) {
      // This is the only member that may be left out: a null list writes nothing.
      enc.setNextImplicit(Encoder.buildTag(2, 1));
      lstAttr.serialize(enc);
    }

    /* member: iLineWidth of type INTEGER */
    if (true) {
      enc.setNextImplicit(Encoder.buildTag(2, 2));
      enc.serializeInteger(iLineWidth);
    }

    /* member: iLineType of type INTEGER */
    if (true) {
      enc.setNextImplicit(Encoder.buildTag(2, 3));
      enc.serializeInteger(iLineType);
    }

    /* member: iDirection of type INTEGER */
    if (true) {
      enc.setNextImplicit(Encoder.buildTag(2, 4));
      enc.serializeInteger(iDirection);
    }

    /* member: iLinkClass of type INTEGER */
    if (true) {
      enc.setNextImplicit(Encoder.buildTag(2, 6));
      enc.serializeInteger(iLinkClass);
    }

    /* member: iCheckSum of type INTEGER */
    {
      // Untagged and always written last, after all the tagged members.
      enc.serializeInteger(iCheckSum);
    }
    enc.finishedBy(seq_nr);
  }

  /**
   * Reads members in the same order serialize writes them. A tagged member that is absent keeps
   * its current value, so a reused object can hold values from an earlier decode.
   */
  public void deserialize(Decoder dec) throws FStruException {
    int seq_nr;

    seq_nr = dec.deserializeSequence();

    /* member: iObjID of type INTEGER */
    {
      iObjID = dec.deserializeIntegerAsInt();
    }

    /* member: strLinkID */
    {
      strLinkID = dec.deserializeOctetString();
    }

    /* member: strLabel */
    {
      strLabel = dec.deserializeOctetString();
    }

    /* member: iLinkType of type INTEGER */
    {
      iLinkType = dec.deserializeIntegerAsInt();
    }

    /* member: oStatus of type AsnTopoStatus */
    {
      // Decoded into the existing object, which both constructors always create.
      oStatus.deserialize(dec);
    }

    /* member: strLeftObjID */
    {
      strLeftObjID = dec.deserializeOctetString();
    }

    /* member: strRightObjID */
    {
      strRightObjID = dec.deserializeOctetString();
    }

    /* member: strLeftPortID */
    {
      strLeftPortID = dec.deserializeOctetString();
    }

    /* member: strRightPortID */
    {
      strRightPortID = dec.deserializeOctetString();
    }

    /* member: iAppProcID of type INTEGER */
    {
      iAppProcID = dec.deserializeIntegerAsInt();
    }

    /* member: iViewID of type INTEGER */
    if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
      {
        {
          dec.setNextImplicit(Decoder.buildTag(2, 0));
        }
        iViewID = dec.deserializeIntegerAsInt();
      }
    }

    /* member: lstAttr of type AsnBaseLinkTabSeqOf */
    if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
      {
        // Created only when tag 1 is present, so on a fresh object an absent list leaves lstAttr
        // null.
        lstAttr = new AsnBaseLinkTabSeqOf();
        {
          dec.setNextImplicit(Decoder.buildTag(2, 1));
        }
        lstAttr.deserialize(dec);
      }
    }

    /* member: iLineWidth of type INTEGER */
    if (!dec.isNextOptional(Decoder.buildTag(2, 2))) {
      {
        dec.setNextImplicit(Decoder.buildTag(2, 2));
        iLineWidth = dec.deserializeIntegerAsInt();
      }
    }

    /* member: iLineType of type INTEGER */
    if (!dec.isNextOptional(Decoder.buildTag(2, 3))) {
      {
        dec.setNextImplicit(Decoder.buildTag(2, 3));
        iLineType = dec.deserializeIntegerAsInt();
      }
    }

    /* member: iDirection of type INTEGER */
    if (!dec.isNextOptional(Decoder.buildTag(2, 4))) {
      {
        dec.setNextImplicit(Decoder.buildTag(2, 4));
        iDirection = dec.deserializeIntegerAsInt();
      }
    }

    /* member: iLinkClass of type INTEGER */
    if (!dec.isNextOptional(Decoder.buildTag(2, 6))) {
      {
        {
          dec.setNextImplicit(Decoder.buildTag(2, 6));
        }
        iLinkClass = dec.deserializeIntegerAsInt();
      }
    }

    /* member: iCheckSum of type INTEGER */
    {
      iCheckSum = dec.deserializeIntegerAsInt();
    }
    dec.finishedBy(seq_nr);
  }

  /**
   * Prints one member per line at indent + 2 spaces, with a comma after every member except
   * iCheckSum. The closing brace goes at indent with no newline after it. With indent 0, members
   * start after two spaces, and oStatus is printed with indent 2, so its own members start after
   * four.
   */
  public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    //handling member: iObjID of type INTEGER

    for (int ii = 0; ii < (indent + 2); ii++) {
      os.print(' ');
    }
    os.print("iObjID");
    os.print(" = ");
    os.print(iObjID);
    os.println(',');

    //handling member: strLinkID

    for (int ii = 0; ii < (indent + 2); ii++) {
      os.print(' ');
    }
    os.print("strLinkID");
    os.print(" = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strLinkID));
    os.println(',');

    //handling member: strLabel

    for (int ii = 0; ii < (indent + 2); ii++) {
      os.print(' ');
    }
    os.print("strLabel");
    os.print(" = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strLabel));
    os.println(',');

    //handling member: iLinkType of type INTEGER

    for (int ii = 0; ii < (indent + 2); ii++) {
      os.print(' ');
    }
    os.print("iLinkType");
    os.print(" = ");
    os.print(iLinkType);
    os.println(',');

    //handling member: oStatus of type AsnTopoStatus

    for (int ii = 0; ii < (indent + 2); ii++) {
      os.print(' ');
    }
    os.print("oStatus");
    os.print(" = ");
    oStatus.print(os, indent + 2);
    os.println(',');

    //handling member: strLeftObjID

    for (int ii = 0; ii < (indent + 2); ii++) {
      os.print(' ');
    }
    os.print("strLeftObjID");
    os.print(" = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strLeftObjID));
    os.println(',');

    //handling member: strRightObjID

    for (int ii = 0; ii < (indent + 2); ii++) {
      os.print(' ');
    }
    os.print("strRightObjID");
    os.print(" = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strRightObjID));
    os.println(',');

    //handling member: strLeftPortID

    for (int ii = 0; ii < (indent + 2); ii++) {
      os.print(' ');
    }
    os.print("strLeftPortID");
    os.print(" = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strLeftPortID));
    os.println(',');

    //handling member: strRightPortID

    for (int ii = 0; ii < (indent + 2); ii++) {
      os.print(' ');
    }
    os.print("strRightPortID");
    os.print(" = ");
    os.print(net.commustru.util.FStruFormat.convertToString(strRightPortID));
    os.println(',');

    //handling member: iAppProcID of type INTEGER

    for (int ii = 0; ii < (indent + 2); ii++) {
      os.print(' ');
    }
    os.print("iAppProcID");
    os.print(" = ");
    os.print(iAppProcID);
    os.println(',');

    //handling member: iViewID of type INTEGER

    for (int ii = 0; ii < (indent + 2); ii++) {
      os.print(' ');
    }
    os.print("iViewID");
    os.print(" = ");
    os.print(iViewID);
    os.println(',');

    //handling member: lstAttr of type AsnBaseLinkTabSeqOf

    if (lstAttr != null) {
      // Skipped entirely when the list is absent, matching serialize.
      for (int ii = 0; ii < (indent + 2); ii++) {
        os.print(' ');
      }
      os.print("lstAttr");
      os.print(" = ");
      lstAttr.print(os, indent + 2);
      os.println(',');
    }

    //handling member: iLineWidth of type INTEGER

    for (int ii = 0; ii < (indent + 2); ii++) {
      os.print(' ');
    }
    os.print("iLineWidth");
    os.print(" = ");
    os.print(iLineWidth);
    os.println(',');

    //handling member: iLineType of type INTEGER

    for (int ii = 0; ii < (indent + 2); ii++) {
      os.print(' ');
    }
    os.print("iLineType");
    os.print(" = ");
    os.print(iLineType);
    os.println(',');

    //handling member: iDirection of type INTEGER

    for (int ii = 0; ii < (indent + 2); ii++) {
      os.print(' ');
    }
    os.print("iDirection");
    os.print(" = ");
    os.print(iDirection);
    os.println(',');

    //handling member: iLinkClass of type INTEGER

    for (int ii = 0; ii < (indent + 2); ii++) {
      os.print(' ');
    }
    os.print("iLinkClass");
    os.print(" = ");
    os.print(iLinkClass);
    os.println(',');

    //handling member: iCheckSum of type INTEGER

    for (int ii = 0; ii < (indent + 2); ii++) {
      os.print(' ');
    }
    os.print("iCheckSum");
    os.print(" = ");
    os.print(iCheckSum);
    // The last member ends its line without a comma.
    os.println();

    for (int ii = 0; ii < indent; ii++) {
      os.print(' ');
    }
    os.print('}');
  }

  public void print(java.io.PrintStream os) {
    print(os, 0);
  }

  /**
   * Returns the print output, converted with the platform default charset.
   */
  public String toString() {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
