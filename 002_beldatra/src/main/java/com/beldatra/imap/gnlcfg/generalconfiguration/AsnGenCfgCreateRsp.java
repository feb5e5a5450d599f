/*
 * Moves a create response, an integer result followed by content, to and from an encoder as one
 * sequence in that order, and prints it as indented text.
 */
package com.beldatra.imap.gnlcfg.generalconfiguration;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnGenCfgCreateRsp implements FStruct {

public java.math.BigInteger result;
public AsnContent info = new AsnContent();

// Constructors

public AsnGenCfgCreateRsp() {
}

public AsnGenCfgCreateRsp(AsnGenCfgCreateRsp arg) {
    // BigInteger is immutable, so sharing the reference is enough, while info gets its own copy.
    result = arg.result;
    info = new AsnContent(arg.info);
}

// FStruct specific

public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(result);
    info.serialize(enc);
    enc.finishedBy(seq_nr);
}

@Override
public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    result = dec.deserializeInteger();
    // A fresh AsnContent is made before decoding, so the decoded info never reuses the object held
    // before.
    info = new AsnContent();
    info.deserialize(dec);
    dec.finishedBy(seq_nr);
}

public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii = 0 ; ii < indent + 2; ii++) os.print(' ');
    os.print("result = ");
    // result must be set, or calling toString on null throws.
    os.print(result.toString());
    os.println(',');
    for (ii = 0 ; ii < indent + 2; ii++) os.print(' ');
    os.print("info = ");
    info.print(os,indent + 2);
    os.println();
    for (ii = 0 ; ii < indent; ii++) os.print(' ');
    os.print('}');
}

public void print(java.io.PrintStream os) {
    this.print(os,0);
}

}
