/*
 * Carries user info, function name, table name and a list of contents, each content being an
 * object tag with its attribute fields. serialize writes the four as one SEQUENCE in fixed order,
 * deserialize reads them back in the same order, and print dumps them as indented text.
 */
package com.beldatra.imap.gnlcfg.generalconfiguration;

import java.io.IOException;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FormatedOutputStream;

public class AsnGenCfgConfigReq implements FStruct
{
  public AsnUserInfomation usrInfo;
  public byte funcName[];
  public byte tabName[];
  public AsnContentList infoList;

  /**
   * funcName and tabName remain null here, so they must be set before the copy constructor is
   * applied to this object.
   */
  public AsnGenCfgConfigReq()
  {
    usrInfo = new AsnUserInfomation();
    infoList = new AsnContentList();
  }

  public AsnGenCfgConfigReq(AsnGenCfgConfigReq arg)
  {
    usrInfo = new AsnUserInfomation(arg.usrInfo);
    // The arrays are duplicated, but infoList's copy constructor shares the AsnContent elements
    // with arg.infoList, so editing a content through one request changes it in the other.
    funcName = new byte[arg.funcName.length];
    System.arraycopy(arg.funcName,0,funcName,0,arg.funcName.length);
    tabName = new byte[arg.tabName.length];
    System.arraycopy(arg.tabName,0,tabName,0,arg.tabName.length);
    infoList = new AsnContentList(arg.infoList);
  }

  public void serialize(Encoder enc) throws FStruException
  {
    int seq_nr = enc.serializeSequence(); // Start Sequence
      usrInfo.serialize(enc);
      enc.serializeOctetString(funcName);
      enc.serializeOctetString(tabName);
      infoList.serialize(enc);
    enc.finishedBy(seq_nr);               // Stop Sequence
  }

  @Override
  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_nr = dec.deserializeSequence(); // Start Sequence
      usrInfo.deserialize(dec);
      funcName = dec.deserializeOctetString();
      tabName = dec.deserializeOctetString();
      // infoList is reused rather than recreated, so decoding twice into the same request appends
      // the second list's contents to the first.
      infoList.deserialize(dec);
    dec.finishedBy(seq_nr);                 // Stop Sequence
  }

  public void print(PrintStream os, int indent)
  {
    // Each field line is indented indent+2 spaces and ends with a comma except the last. Nested
    // values print at indent+2, so their own fields sit two spaces deeper.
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
    os.print("infoList = ");
    infoList.print(os, indent+2);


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
