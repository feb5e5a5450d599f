/*
 * Encodes and decodes a sub-object response of an integer result and a list of object tags as one
 * sequence in that order, and prints it as indented text.
 */
package com.beldatra.imap.gnlcfg.generalconfiguration;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnGenCfgGetSubObjRsp implements FStruct {

public java.math.BigInteger result;
public AsnObjectTagList subObjList = new AsnObjectTagList();

// Constructors

public AsnGenCfgGetSubObjRsp() {
}

public AsnGenCfgGetSubObjRsp(AsnGenCfgGetSubObjRsp arg) {
    result = arg.result;
    // The BigInteger is shared because it is immutable; the tag list is rebuilt through its copy
    // constructor.
    subObjList = new AsnObjectTagList(arg.subObjList);
}

// FStruct specific

public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(result);
    subObjList.serialize(enc);
    enc.finishedBy(seq_nr);
}

@Override
public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    result = dec.deserializeInteger();
    // A new list replaces the old one before decoding, so decoding never fills the list object
    // held before.
    subObjList = new AsnObjectTagList();
    subObjList.deserialize(dec);
    dec.finishedBy(seq_nr);
}

public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii = 0 ; ii < indent + 2; ii++) os.print(' ');
    os.print("result = ");
    os.print(result.toString());
    os.println(',');
    for (ii = 0 ; ii < indent + 2; ii++) os.print(' ');
    os.print("subObjList = ");
    // The nested list prints at indent+2, and the brace after it aligns with indent.
    subObjList.print(os,indent + 2);
    os.println();
    for (ii = 0 ; ii < indent; ii++) os.print(' ');
    os.print('}');
}

public void print(java.io.PrintStream os) {
    this.print(os,0);
}

}
