/*
 * Holds a delete request of user information, two octet strings and a list of object tags, sent as
 * one sequence. serialize writes and deserialize reads the fields in the same order, so a change
 * to one must be made in the other. print shows the fields as indented text.
 */
package com.beldatra.imap.gnlcfg.generalconfiguration;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FormatedOutputStream;

public class AsnGenCfgDelReq implements FStruct {

public AsnUserInfomation usrInfo = new AsnUserInfomation();
public byte[] funcName;
public byte[] tabName;
public AsnObjectTagList objTagList = new AsnObjectTagList();

// Constructors

public AsnGenCfgDelReq() {
}

/**
 * The byte arrays are copied into new arrays; funcName and tabName of arg must be non-null.
 */
public AsnGenCfgDelReq(AsnGenCfgDelReq arg) {
    usrInfo = new AsnUserInfomation(arg.usrInfo);
    funcName = new byte[arg.funcName.length];
    System.arraycopy(arg.funcName, 0, funcName, 0, arg.funcName.length);
    tabName = new byte[arg.tabName.length];
    System.arraycopy(arg.tabName, 0, tabName, 0, arg.tabName.length);
    objTagList = new AsnObjectTagList(arg.objTagList);
}

// FStruct specific

public void serialize(Encoder enc) throws FStruException {
    int seq_nr = enc.serializeSequence();
    usrInfo.serialize(enc);
    enc.serializeOctetString(funcName);
    enc.serializeOctetString(tabName);
    objTagList.serialize(enc);
    enc.finishedBy(seq_nr);
}

@Override
public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    // usrInfo and objTagList are filled in place rather than replaced, unlike the response
    // classes, which build a new instance before decoding.
    usrInfo.deserialize(dec);
    funcName = dec.deserializeOctetString();
    tabName = dec.deserializeOctetString();
    objTagList.deserialize(dec);
    dec.finishedBy(seq_nr);
}

public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii = 0 ; ii < indent + 2; ii++) os.print(' ');
    os.print("usrInfo = ");
    usrInfo.print(os,indent + 2);
    os.println(',');
    for (ii = 0 ; ii < indent + 2; ii++) os.print(' ');
    os.print("funcName = ");
    try {
        (new FormatedOutputStream(os)).write(funcName);
    }
    catch (java.io.IOException ex) {
        // When the bytes cannot be written, this placeholder stands in so the rest of the
        // structure still prints.
        os.print("( unprintable OCTET STRING value )");
    }
    os.println(',');
    for (ii = 0 ; ii < indent + 2; ii++) os.print(' ');
    os.print("tabName = ");
    try {
        (new FormatedOutputStream(os)).write(tabName);
    }
    catch (java.io.IOException ex) {
        os.print("( unprintable OCTET STRING value )");
    }
    os.println(',');
    for (ii = 0 ; ii < indent + 2; ii++) os.print(' ');
    os.print("objTagList = ");
    objTagList.print(os,indent + 2);
    // objTagList is the last field, so no comma follows it before the closing brace line.
    os.println();
    for (ii = 0 ; ii < indent; ii++) os.print(' ');
    os.print('}');
}

public void print(java.io.PrintStream os) {
    this.print(os,0);
}

}
