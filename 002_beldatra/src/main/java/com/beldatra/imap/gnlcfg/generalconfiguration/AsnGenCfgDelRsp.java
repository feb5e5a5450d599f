/*
 * Encodes and decodes a delete response of an integer result and a list of operation results as
 * one sequence in that order, and prints it as indented text.
 */
package com.beldatra.imap.gnlcfg.generalconfiguration;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnGenCfgDelRsp implements FStruct {

public java.math.BigInteger result;
public AsnGenCfgOperResultList errorList = new AsnGenCfgOperResultList();

// Constructors

public AsnGenCfgDelRsp() {
}

public AsnGenCfgDelRsp(AsnGenCfgDelRsp arg) {
    // The immutable BigInteger is shared; errorList gets a new list built from arg's.
    result = arg.result;
    errorList = new AsnGenCfgOperResultList(arg.errorList);
}

// FStruct specific

public void serialize(Encoder enc) throws FStruException {
    // The integer is written before the list, which is the order deserialize reads them.
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(result);
    errorList.serialize(enc);
    enc.finishedBy(seq_nr);
}

@Override
public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    result = dec.deserializeInteger();
    // A new list is made first, so decoding starts from a fresh list rather than the one held
    // before.
    errorList = new AsnGenCfgOperResultList();
    errorList.deserialize(dec);
    dec.finishedBy(seq_nr);
}

public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii = 0 ; ii < indent + 2; ii++) os.print(' ');
    os.print("result = ");
    // Throws NullPointerException if result was never set or decoded.
    os.print(result.toString());
    os.println(',');
    for (ii = 0 ; ii < indent + 2; ii++) os.print(' ');
    os.print("errorList = ");
    errorList.print(os,indent + 2);
    os.println();
    for (ii = 0 ; ii < indent; ii++) os.print(' ');
    os.print('}');
}

public void print(java.io.PrintStream os) {
    this.print(os,0);
}

}
