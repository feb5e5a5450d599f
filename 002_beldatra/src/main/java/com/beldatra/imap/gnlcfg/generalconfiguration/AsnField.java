/*
 * Represents one attribute as an integer ID and a raw byte value, encoded as a SEQUENCE of the ID
 * followed by the bytes. deserialize replaces both fields with the decoded values.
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

public class AsnField implements FStruct
{
  public BigInteger attribID;
  public byte value[];

  /**
   * Both fields stay null until assigned or decoded. print on a null attribID throws
   * NullPointerException.
   */
  public AsnField()
  {
  }

  public AsnField(AsnField arg)
  {
    attribID = arg.attribID;
    // value is copied into a new array, so changing one field's bytes does not affect the other.
    // arg.value must be non-null. attribID is shared, which is harmless because BigInteger is
    // immutable.
    value = new byte[arg.value.length];
    System.arraycopy(arg.value,0,value,0,arg.value.length);
  }

  public void serialize(Encoder enc) throws FStruException
  {
    int seq_nr = enc.serializeSequence(); // Start Sequence
      enc.serializeInteger(attribID);
      enc.serializeOctetString(value);
    enc.finishedBy(seq_nr);               // Stop Sequence
  }

  @Override
  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_nr = dec.deserializeSequence(); // Start Sequence
      attribID = dec.deserializeInteger();
      value = dec.deserializeOctetString();
    dec.finishedBy(seq_nr);                 // Stop Sequence
  }

  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");

    for (int ii = 0; ii < indent+2; ii++)
      os. print(' ');
    os.print("attribID = ");

	os.print(attribID.toString());

    os.println(',');

    for (int ii = 0; ii < indent+2; ii++)
      os. print(' ');
    os.print("value = ");
    try
    {
      // If FormatedOutputStream throws IOException, a placeholder text is printed instead and
      // printing continues.
      new FormatedOutputStream(os).write(value);
    }
    catch (IOException ex)
    {
      os.print("( unprintable OCTET STRING value )");
    }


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
