/*
 * Holds AsnTopoLinkType records in a Vector and codes them as a SEQUENCE OF, writing each element
 * in order between the open and close calls. On reading, elements are decoded and appended until
 * the decoder reports the end of the sequence. print lists the elements with commas between them.
 */
package com.beldatra.imap.common.asn1.topo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnTopoLinkTypeList extends Vector implements FStruct
{
  public AsnTopoLinkTypeList()
  {
  }

  /**
   * Adds the same element objects as arg holds rather than copies of them, so changing an element
   * is seen through both lists.
   */
  public AsnTopoLinkTypeList(AsnTopoLinkTypeList arg)
  {
    Enumeration e = arg.elements();
    for ( ; e.hasMoreElements() ; )
      addElement((AsnTopoLinkType)e.nextElement());
  }

  public void serialize(Encoder enc) throws FStruException
  {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    for ( ; e.hasMoreElements() ; )
    {
      ((AsnTopoLinkType)e.nextElement()).serialize(enc);
    }
    enc.finishedBy(seq_of_nr);
  }

  /**
   * Appends to whatever the list already holds, so reading into a non-empty list keeps the old
   * elements ahead of the new ones.
   */
  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_of_nr = dec.deserializeSequenceOf();
    while (!dec.finishedBy(seq_of_nr))
    {
      AsnTopoLinkType tmp = new AsnTopoLinkType();
      tmp.deserialize(dec);
      addElement(tmp);
    }
  }

  /**
   * A comma is written before every element after the first, and a newline after the last. An
   * empty list prints only the header line and the closing brace.
   */
  public void print(PrintStream os, int indent)
  {
    int ii;
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    for ( ; e.hasMoreElements() ; )
    {
      if (!nonePrinted) os.println(',');
      nonePrinted = false;
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      ((AsnTopoLinkType)e.nextElement()).print(os, indent+2);
      if (!e.hasMoreElements()) os.println();
    }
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
