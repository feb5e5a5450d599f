/*
 * Holds a request of user info, function name, table name, object tag and target type, and encodes
 * it as one SEQUENCE. serialize and deserialize walk the fields in the same order, and the encoded
 * form relies on that order. print gives an indented text dump.
 */
package com.beldatra.imap.gnlcfg.generalconfiguration;

import java.io.IOException;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FormatedOutputStream;

public class AsnCenCfgGetSubObjReq implements FStruct
{
  public AsnUserInfomation usrInfo;
  public byte funcName[];
  public byte tabName[];
  public AsnObjectTag objectTag;
  public BigInteger targetType;

  /**
   * funcName, tabName and targetType are left null here and must be assigned or decoded before
   * use. print calls toString on targetType, so a null there throws NullPointerException.
   */
  public AsnCenCfgGetSubObjReq()
  {
    usrInfo = new AsnUserInfomation();
    objectTag = new AsnObjectTag();
  }

  public AsnCenCfgGetSubObjReq(AsnCenCfgGetSubObjReq arg)
  {
    // Arrays and nested structs get their own copies. targetType is shared, which BigInteger's
    // immutability makes harmless. A null array in arg throws NullPointerException on its length.
    usrInfo = new AsnUserInfomation(arg.usrInfo);
    funcName = new byte[arg.funcName.length];
    System.arraycopy(arg.funcName,0,funcName,0,arg.funcName.length);
    tabName = new byte[arg.tabName.length];
    System.arraycopy(arg.tabName,0,tabName,0,arg.tabName.length);
    objectTag = new AsnObjectTag(arg.objectTag);
    targetType = arg.targetType;
  }

  public void serialize(Encoder enc) throws FStruException
  {
    int seq_nr = enc.serializeSequence(); // Start Sequence
      usrInfo.serialize(enc);
      enc.serializeOctetString(funcName);
      enc.serializeOctetString(tabName);
      objectTag.serialize(enc);
      enc.serializeInteger(targetType);
    enc.finishedBy(seq_nr);               // Stop Sequence
  }

  @Override
  public void deserialize(Decoder dec) throws FStruException
  {
    // The nested structs are refilled in place, while the byte arrays and targetType are replaced
    // by fresh values from the decoder.
    int seq_nr = dec.deserializeSequence(); // Start Sequence
      usrInfo.deserialize(dec);
      funcName = dec.deserializeOctetString();
      tabName = dec.deserializeOctetString();
      objectTag.deserialize(dec);
      targetType = dec.deserializeInteger();
    dec.finishedBy(seq_nr);                 // Stop Sequence
  }

  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");

    for (int ii = 0; ii < indent+2; ii++)
      os. print(' ');
    os.print("usrInfo = ");
    usrInfo.print(os, indent+2);


    os.println(',');

    for (int ii = 0; ii < indent+2; ii++)
      os. print(' ');
    os.print("funcName = ");
    try
    {
      // If FormatedOutputStream throws IOException, a placeholder text is printed in place of the
      // bytes and the dump carries on with the next field.
      new FormatedOutputStream(os).write(funcName);
    }
    catch (IOException ex)
    {
      os.print("( unprintable OCTET STRING value )");
    }


    os.println(',');

    for (int ii = 0; ii < indent+2; ii++)
      os. print(' ');
    os.print("tabName = ");
    try
    {
      new FormatedOutputStream(os).write(tabName);
    }
    catch (IOException ex)
    {
      os.print("( unprintable OCTET STRING value )");
    }


    os.println(',');

    for (int ii = 0; ii < indent+2; ii++)
      os. print(' ');
    os.print("objectTag = ");
    objectTag.print(os, indent+2);


    os.println(',');

    for (int ii = 0; ii < indent+2; ii++)
      os. print(' ');
    os.print("targetType = ");

	os.print(targetType.toString());

    os.println();
    for (int ii = 0; ii < indent; ii++)
      os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os,0);
  }
}
