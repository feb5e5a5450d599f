/*
 * Moves an attribute range response, made of an integer result, two integer values and two octet
 * string values, to and from an encoder as one sequence in that fixed order. print writes each
 * field at indent+2 and the closing brace at indent.
 */
package com.beldatra.imap.gnlcfg.generalconfiguration;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FormatedOutputStream;

public class AsnGenCfgGetAttrRangeRsp implements FStruct {

public java.math.BigInteger result;
public java.math.BigInteger iValue1;
public java.math.BigInteger iValue2;
public byte[] sValue1;
public byte[] sValue2;

// Constructors

public AsnGenCfgGetAttrRangeRsp() {
}

/**
 * The three BigIntegers are shared as immutable values, while both byte arrays are copied into new
 * arrays; sValue1 and sValue2 of arg must be non-null.
 */
public AsnGenCfgGetAttrRangeRsp(AsnGenCfgGetAttrRangeRsp arg) {
    result = arg.result;
    iValue1 = arg.iValue1;
    iValue2 = arg.iValue2;
    sValue1 = new byte[arg.sValue1.length];
    System.arraycopy(arg.sValue1, 0, sValue1, 0, arg.sValue1.length);
    sValue2 = new byte[arg.sValue2.length];
    System.arraycopy(arg.sValue2, 0, sValue2, 0, arg.sValue2.length);
}

// FStruct specific

public void serialize(Encoder enc) throws FStruException {
    // The order result, iValue1, iValue2, sValue1, sValue2 must match deserialize, because the
    // values are read back by position.
    int seq_nr = enc.serializeSequence();
    enc.serializeInteger(result);
    enc.serializeInteger(iValue1);
    enc.serializeInteger(iValue2);
    enc.serializeOctetString(sValue1);
    enc.serializeOctetString(sValue2);
    enc.finishedBy(seq_nr);
}

@Override
public void deserialize(Decoder dec) throws FStruException {
    int seq_nr = dec.deserializeSequence();
    // All five fields are overwritten from the decoder, so nothing from the previous state is
    // kept.
    result = dec.deserializeInteger();
    iValue1 = dec.deserializeInteger();
    iValue2 = dec.deserializeInteger();
    sValue1 = dec.deserializeOctetString();
    sValue2 = dec.deserializeOctetString();
    dec.finishedBy(seq_nr);
}

public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii = 0 ; ii < indent + 2; ii++) os.print(' ');
    os.print("result = ");
    // result, iValue1 and iValue2 must all be non-null, since toString is called on each.
    os.print(result.toString());
    os.println(',');
    for (ii = 0 ; ii < indent + 2; ii++) os.print(' ');
    os.print("iValue1 = ");
    os.print(iValue1.toString());
    os.println(',');
    for (ii = 0 ; ii < indent + 2; ii++) os.print(' ');
    os.print("iValue2 = ");
    os.print(iValue2.toString());
    os.println(',');
    for (ii = 0 ; ii < indent + 2; ii++) os.print(' ');
    os.print("sValue1 = ");
    try {
        (new FormatedOutputStream(os)).write(sValue1);
    }
    catch (java.io.IOException ex) {
        // An IOException while writing the bytes prints this placeholder in place of the value.
        os.print("( unprintable OCTET STRING value )");
    }
    os.println(',');
    for (ii = 0 ; ii < indent + 2; ii++) os.print(' ');
    os.print("sValue2 = ");
    try {
        (new FormatedOutputStream(os)).write(sValue2);
    }
    catch (java.io.IOException ex) {
        os.print("( unprintable OCTET STRING value )");
    }
    os.println();
    for (ii = 0 ; ii < indent; ii++) os.print(' ');
    os.print('}');
}

public void print(java.io.PrintStream os) {
    this.print(os,0);
}

}
