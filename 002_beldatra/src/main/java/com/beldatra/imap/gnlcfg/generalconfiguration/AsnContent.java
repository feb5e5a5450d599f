/*
 * Pairs an object tag with a list of attribute fields and encodes them as a two-element SEQUENCE,
 * tag first. deserialize reads them back in that order into the instances the constructor created.
 */
package com.beldatra.imap.gnlcfg.generalconfiguration;

import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnContent implements FStruct
{
  public AsnObjectTag objectTag;
  public AsnContentSeqOf attribList;

  public AsnContent()
  {
    objectTag = new AsnObjectTag();
    attribList = new AsnContentSeqOf();
  }

  public AsnContent(AsnContent arg)
  {
    objectTag = new AsnObjectTag(arg.objectTag);
    // The list is a new AsnContentSeqOf, but its copy constructor puts the same AsnField objects
    // into it, so the fields stay shared with arg.
    attribList = new AsnContentSeqOf(arg.attribList);
  }

  public void serialize(Encoder enc) throws FStruException
  {
    int seq_nr = enc.serializeSequence(); // Start Sequence
      objectTag.serialize(enc);
      attribList.serialize(enc);
    enc.finishedBy(seq_nr);               // Stop Sequence
  }

  @Override
  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_nr = dec.deserializeSequence(); // Start Sequence
      objectTag.deserialize(dec);
      // attribList is not cleared first, so decoding into an object that already holds fields
      // appends the decoded ones after them.
      attribList.deserialize(dec);
    dec.finishedBy(seq_nr);                 // Stop Sequence
  }

  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");

    for (int ii = 0; ii < indent+2; ii++)
      os. print(' ');
    os.print("objectTag = ");
    objectTag.print(os, indent+2);


    os.println(',');

    for (int ii = 0; ii < indent+2; ii++)
      os. print(' ');
    os.print("attribList = ");
    attribList.print(os, indent+2);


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
