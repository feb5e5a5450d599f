/*
 * Encodes and decodes a function filter response, an integer result and a list of octet strings,
 * as one sequence in that order, and prints it as indented text.
 */
package com.beldatra.imap.gnlcfg.generalconfiguration;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnGenCfgFuncFilterRsp implements FStruct {

public java.math.BigInteger result;
public AsnGenCfgFuncFilterRspSeqOf funcList = new AsnGenCfgFuncFilterRspSeqOf();

// Constructors

public AsnGenCfgFuncFilterRsp() {
}

public AsnGenCfgFuncFilterRsp(AsnGenCfgFuncFilterRsp arg) {
    // result is an immutable BigInteger, so only the list is duplicated; the new list still shares
    // its byte arrays with arg's.
    result = arg.result;
    funcList = new AsnGenCfgFuncFilterRspSeqOf(arg.funcList);
}

// FStruct specific

public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(result);
    funcList.serialize(enc);
    enc.finishedBy(seq_nr);
}

@Override
public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    result = dec.deserializeInteger();
    // A fresh list is needed because AsnGenCfgFuncFilterRspSeqOf.deserialize appends to whatever
    // elements it already holds.
    funcList = new AsnGenCfgFuncFilterRspSeqOf();
    funcList.deserialize(dec);
    dec.finishedBy(seq_nr);
}

public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii = 0 ; ii < indent + 2; ii++) os.print(' ');
    os.print("result = ");
    // Requires result to be set, since toString is called on it directly.
    os.print(result.toString());
    os.println(',');
    for (ii = 0 ; ii < indent + 2; ii++) os.print(' ');
    os.print("funcList = ");
    funcList.print(os,indent + 2);
    os.println();
    for (ii = 0 ; ii < indent; ii++) os.print(' ');
    os.print('}');
}

public void print(java.io.PrintStream os) {
    this.print(os,0);
}

}
