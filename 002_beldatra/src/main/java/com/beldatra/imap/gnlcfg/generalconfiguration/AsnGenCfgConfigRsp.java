/*
 * Carries an integer result and a list of errors, encoded as a SEQUENCE of the result followed by
 * the list. Decoding reads them back in the same order.
 */
package com.beldatra.imap.gnlcfg.generalconfiguration;

import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnGenCfgConfigRsp implements FStruct
{
  public BigInteger result;
  public AsnGenCfgOperResultList errorList;

  public AsnGenCfgConfigRsp()
  {
    errorList = new AsnGenCfgOperResultList();
  }

  public AsnGenCfgConfigRsp(AsnGenCfgConfigRsp arg)
  {
    // result is shared rather than copied, which is harmless because BigInteger is immutable.
    result = arg.result;
    errorList = new AsnGenCfgOperResultList(arg.errorList);
  }

  public void serialize(Encoder enc) throws FStruException
  {
    int seq_nr = enc.serializeSequence(); // Start Sequence
      enc.serializeInteger(result);
      errorList.serialize(enc);
    enc.finishedBy(seq_nr);               // Stop Sequence
  }

  @Override
  public void deserialize(Decoder dec) throws FStruException
  {
    int seq_nr = dec.deserializeSequence(); // Start Sequence
      result = dec.deserializeInteger();
      // A new list is created before reading, so whatever the old errorList held is dropped
      // instead of mixed with the decoded entries.
      errorList = new AsnGenCfgOperResultList();
      errorList.deserialize(dec);
    dec.finishedBy(seq_nr);                 // Stop Sequence
  }

  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");

    for (int ii = 0; ii < indent+2; ii++)
      os. print(' ');
    os.print("result = ");

	// result is null until it is set or decoded, and calling toString on it then throws
	// NullPointerException.
	os.print(result.toString());

    os.println(',');

    for (int ii = 0; ii < indent+2; ii++)
      os. print(' ');
    os.print("errorList = ");
    errorList.print(os, indent+2);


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
