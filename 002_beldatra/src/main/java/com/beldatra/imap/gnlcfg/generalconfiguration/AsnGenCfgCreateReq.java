/*
 * Carries a create request made of user information, two octet strings, an object tag and content,
 * and moves it to and from an Encoder or Decoder as one sequence. serialize and deserialize visit
 * the fields in the same order, because the decoder reads them back by position. print renders the
 * same fields as indented text.
 */
package com.beldatra.imap.gnlcfg.generalconfiguration;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FormatedOutputStream;

public class AsnGenCfgCreateReq implements FStruct {

public AsnUserInfomation usrInfo = new AsnUserInfomation();
public byte[] funcName;
public byte[] tabName;
public AsnObjectTag objectTag = new AsnObjectTag();
public AsnContent info = new AsnContent();

// Constructors

public AsnGenCfgCreateReq() {
}

/**
 * Each byte array is copied into a new array, so later changes to arg's bytes do not show here;
 * both of arg's arrays must be non-null, since their length is read directly.
 */
public AsnGenCfgCreateReq(AsnGenCfgCreateReq arg) {
    usrInfo = new AsnUserInfomation(arg.usrInfo);
    funcName = new byte[arg.funcName.length];
    System.arraycopy(arg.funcName, 0, funcName, 0, arg.funcName.length);
    tabName = new byte[arg.tabName.length];
    System.arraycopy(arg.tabName, 0, tabName, 0, arg.tabName.length);
    objectTag = new AsnObjectTag(arg.objectTag);
    info = new AsnContent(arg.info);
}

// FStruct specific

public void serialize(Encoder enc) throws FStruException {
    // The number for the opened sequence is passed back to finishedBy to close that same sequence.
    int seq_nr = enc.serializeSequence();
    usrInfo.serialize(enc);
    enc.serializeOctetString(funcName);
    enc.serializeOctetString(tabName);
    objectTag.serialize(enc);
    info.serialize(enc);
    enc.finishedBy(seq_nr);
}

@Override
public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    // Nested fields decode into the instances already held, while the two byte arrays are replaced
    // by the decoder's results.
    usrInfo.deserialize(dec);
    funcName = dec.deserializeOctetString();
    tabName = dec.deserializeOctetString();
    objectTag.deserialize(dec);
    info.deserialize(dec);
    dec.finishedBy(seq_nr);
}

/**
 * Each field goes at indent+2 with a trailing comma except the last, and the closing brace goes at
 * indent; with indent 0, each field line starts with two spaces.
 */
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
    os.print("objectTag = ");
    objectTag.print(os,indent + 2);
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
