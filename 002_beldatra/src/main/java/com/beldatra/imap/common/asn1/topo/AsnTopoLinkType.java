/*
 * Holds one link-type record and converts it to and from a coded SEQUENCE using the fstru Encoder
 * and Decoder. serialize and deserialize walk the same seven fields in the same order, so that
 * order is the wire layout, and any change must be made in both methods. iUserCreatable is itself
 * an FStruct and writes its integer inline inside this sequence. print builds an indented text
 * form, and toString captures that text in memory.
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

public class AsnTopoLinkType implements FStruct
{
  public BigInteger iLinkTypeID;
  public byte[] strName;
  public BigInteger iClass;
  public AsnTopoLinkTypeInt iUserCreatable;
  public byte[] strsymbol;
  public BigInteger iAppProcID;
  public BigInteger iIsMulti;

  /**
   * Creates iUserCreatable up front because deserialize fills it in place rather than replacing
   * it; the other fields stay null until they are set.
   */
  public AsnTopoLinkType()
  {
    iUserCreatable = new AsnTopoLinkTypeInt();
  }

  /**
   * Copies both byte arrays and iUserCreatable into new objects, and shares the immutable
   * BigInteger values. arg.strName and arg.strsymbol must be non-null because their lengths are
   * read.
   */
  public AsnTopoLinkType(AsnTopoLinkType arg)
  {
    iLinkTypeID = arg.iLinkTypeID;
    strName = new byte[arg.strName.length];
    System.arraycopy(arg.strName, 0, strName, 0, arg.strName.length);
    iClass = arg.iClass;
    iUserCreatable = new AsnTopoLinkTypeInt(arg.iUserCreatable);
    strsymbol = new byte[arg.strsymbol.length];
    System.arraycopy(arg.strsymbol, 0, strsymbol, 0, arg.strsymbol.length);
    iAppProcID = arg.iAppProcID;
    iIsMulti = arg.iIsMulti;
  }

  public void serialize(Encoder enc) throws FStruException
  {
    // The handle returned by serializeSequence goes back to finishedBy, so the encoder closes the
    // sequence it opened.
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iLinkTypeID);
    enc.serializeOctetString(strName);
    enc.serializeInteger(iClass);
    iUserCreatable.serialize(enc);
    enc.serializeOctetString(strsymbol);
    enc.serializeInteger(iAppProcID);
    enc.serializeInteger(iIsMulti);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_nr = dec.deserializeSequence();
    iLinkTypeID = dec.deserializeInteger();
    strName = dec.deserializeOctetString();
    iClass = dec.deserializeInteger();
    // Fills the existing iUserCreatable in place, so that object must already exist.
    iUserCreatable.deserialize(dec);
    strsymbol = dec.deserializeOctetString();
    iAppProcID = dec.deserializeInteger();
    iIsMulti = dec.deserializeInteger();
    dec.finishedBy(seq_nr);
  }

  /**
   * Writes each field on its own line, indented by indent+2 spaces, then the closing brace at
   * indent spaces with no newline after it. A caller nesting this value adds the following comma
   * or newline itself; with indent 0, fields start at column 2.
   */
  public void print(PrintStream os, int indent)
  {
    int ii;
    os.println("{ -- SEQUENCE --");
    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("iLinkTypeID = ");
    os.print(iLinkTypeID.toString());
    os.println(',');
    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("strName = ");
    os.print(FStruFormat.convertToString(strName));
    os.println(',');
    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("iClass = ");
    os.print(iClass.toString());
    os.println(',');
    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("iUserCreatable = ");
    iUserCreatable.print(os, indent+2);
    os.println(',');
    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("strsymbol = ");
    os.print(FStruFormat.convertToString(strsymbol));
    os.println(',');
    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("iAppProcID = ");
    os.print(iAppProcID.toString());
    os.println(',');
    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("iIsMulti = ");
    os.print(iIsMulti.toString());
    os.println();
    for (ii=0; ii<indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
  }

  /**
   * Closing the PrintStream flushes it before the captured bytes are turned into a String with the
   * platform default charset.
   */
  public String toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
