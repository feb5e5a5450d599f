/*
 * Moves a function filter request of user information and an object tag to and from an encoder as
 * one sequence, with usrInfo first.
 */
package com.beldatra.imap.gnlcfg.generalconfiguration;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnGenCfgFuncFilterReq implements FStruct {

public AsnUserInfomation usrInfo = new AsnUserInfomation();
public AsnObjectTag objectTag = new AsnObjectTag();

// Constructors

public AsnGenCfgFuncFilterReq() {
}

public AsnGenCfgFuncFilterReq(AsnGenCfgFuncFilterReq arg) {
    usrInfo = new AsnUserInfomation(arg.usrInfo);
    objectTag = new AsnObjectTag(arg.objectTag);
}

// FStruct specific

public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    usrInfo.serialize(enc);
    objectTag.serialize(enc);
    enc.finishedBy(seq_nr);
}

@Override
public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    // Both fields decode into the instances already held; usrInfo must be read before objectTag to
    // match serialize.
    usrInfo.deserialize(dec);
    objectTag.deserialize(dec);
    dec.finishedBy(seq_nr);
}

/**
 * usrInfo prints with a trailing comma and objectTag without one, each at indent+2, followed by
 * the brace at indent.
 */
public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii = 0 ; ii < indent + 2; ii++) os.print(' ');
    os.print("usrInfo = ");
    usrInfo.print(os,indent + 2);
    os.println(',');
    for (ii = 0 ; ii < indent + 2; ii++) os.print(' ');
    os.print("objectTag = ");
    objectTag.print(os,indent + 2);
    os.println();
    for (ii = 0 ; ii < indent; ii++) os.print(' ');
    os.print('}');
}

public void print(java.io.PrintStream os) {
    this.print(os,0);
}

}
