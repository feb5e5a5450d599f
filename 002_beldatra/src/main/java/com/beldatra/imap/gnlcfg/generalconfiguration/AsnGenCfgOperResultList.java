/*
 * Encodes and decodes a list of configuration operation results as an ASN.1 SEQUENCE OF, and
 * prints it as indented text. Each element encodes, decodes and prints itself through
 * AsnGenCfgOperResult.
 */
package com.beldatra.imap.gnlcfg.generalconfiguration;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * Sequence-of AsnGenCfgOperResult (the error list of the configuration replies). Every element must
 * be an AsnGenCfgOperResult, or serialize and print throw ClassCastException.
 */
public class AsnGenCfgOperResultList extends Vector implements FStruct
{
  public AsnGenCfgOperResultList() { }
  /**
   * Copies only references, so the AsnGenCfgOperResult objects are shared with arg.
   */
  public AsnGenCfgOperResultList(AsnGenCfgOperResultList arg)
  {
    Enumeration e = arg.elements();
    while ( e.hasMoreElements() )
    {
      // The cast makes the copy throw ClassCastException at the first element that is not an
      // AsnGenCfgOperResult.
      addElement((AsnGenCfgOperResult)e.nextElement());
    }
  }

  public void serialize(Encoder enc) throws FStruException
  {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    while ( e.hasMoreElements() )
    {
      ((AsnGenCfgOperResult)e.nextElement()).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  @Override
  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_of_nr = dec.deserializeSequenceOf();
    // Elements are appended after any already held, since the list is not cleared first.
    while ( !dec.finishedBy(seq_of_nr) )
    {
      AsnGenCfgOperResult tmp = new AsnGenCfgOperResult();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  public void print(PrintStream os, int indent)
  {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while ( e.hasMoreElements() )
    {
      // Print separating comma
      if ( !nonePrinted )
        os.println(',');

      nonePrinted = false;

      for (int ii=0; ii < indent + 2; ii++)
        os.print(' ');

      ((AsnGenCfgOperResult)e.nextElement()).print(os,indent+2);

      // Only the last element is followed by a newline, so two elements at indent 0 print the
      // header, "  first,", "  second" and then "}" on its own line.
      if ( !e.hasMoreElements() )
        os.println();
    }
    for (int ii = 0; ii < indent; ii++)
      os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os,0);
  }
}
