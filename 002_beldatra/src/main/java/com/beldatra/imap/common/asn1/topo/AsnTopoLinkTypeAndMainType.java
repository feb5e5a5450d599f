/*
 * Pairs a link-type ID with a main-type ID as a two-integer SEQUENCE. serialize and deserialize
 * write and read iLinkTypeID before iMainTypeID, so that order is the coded layout and must match
 * on both sides. print gives an indented text form that toString returns.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnTopoLinkTypeAndMainType implements FStruct
{
  public BigInteger iLinkTypeID;
  public BigInteger iMainTypeID;

  public AsnTopoLinkTypeAndMainType()
  {
  }

  /**
   * BigInteger values are immutable, so sharing them with arg gives an independent copy.
   */
  public AsnTopoLinkTypeAndMainType(AsnTopoLinkTypeAndMainType arg)
  {
    iLinkTypeID = arg.iLinkTypeID;
    iMainTypeID = arg.iMainTypeID;
  }

  public void serialize(Encoder enc) throws FStruException
  {
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(iLinkTypeID);
    enc.serializeInteger(iMainTypeID);
    enc.finishedBy(seq_nr);
  }

  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_nr = dec.deserializeSequence();
    iLinkTypeID = dec.deserializeInteger();
    iMainTypeID = dec.deserializeInteger();
    dec.finishedBy(seq_nr);
  }

  /**
   * Fields are indented by indent+2 spaces and the closing brace by indent spaces. No newline
   * follows the brace, so an enclosing print can add its own separator.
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
    os.print("iMainTypeID = ");
    os.print(iMainTypeID.toString());
    os.println();
    for (ii=0; ii<indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
