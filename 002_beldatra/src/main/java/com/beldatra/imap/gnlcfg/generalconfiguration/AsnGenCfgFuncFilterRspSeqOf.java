/*
 * Keeps a sequence of octet strings in a Vector, and encodes, decodes and prints them as a
 * sequence-of in element order.
 */
package com.beldatra.imap.gnlcfg.generalconfiguration;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FormatedOutputStream;

public class AsnGenCfgFuncFilterRspSeqOf extends java.util.Vector implements FStruct {

// Constructors

public AsnGenCfgFuncFilterRspSeqOf() {
}

/**
 * Adds arg's elements in order; the byte arrays themselves are shared rather than copied, and each
 * element must be a byte[] or the cast throws.
 */
public AsnGenCfgFuncFilterRspSeqOf(AsnGenCfgFuncFilterRspSeqOf arg) {
    java.util.Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
        addElement((byte[]) e.nextElement());
    }
}

// FStruct specific

public void serialize(Encoder enc) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();
    java.util.Enumeration e = elements();
    while (e.hasMoreElements()) {
        enc.serializeOctetString((byte[]) e.nextElement());
    }
    enc.finishedBy(seq_of_nr);
}

@Override
public void deserialize(Decoder dec) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    // Reads octet strings until finishedBy reports that the sequence-of has closed, appending each
    // one after any elements already present.
    while (!dec.finishedBy(seq_of_nr)) {
        addElement(dec.deserializeOctetString());
    }
}

/**
 * With two elements at indent 0, this prints the header, then two spaces, the first value and a
 * comma, then two spaces and the second value, then the brace. An empty list prints the header
 * line followed directly by the brace.
 */
public void print(java.io.PrintStream os, int indent) {
    int ii;
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    java.util.Enumeration e = elements();
    while (e.hasMoreElements()) {
        if (nonePrinted == false) os.println(',');
        nonePrinted = false;
        for (ii = 0 ; ii < indent + 2; ii++) os.print(' ');
        try {
            (new FormatedOutputStream(os)).write((byte[]) e.nextElement());
        }
        catch (java.io.IOException ex) {
            os.print("( unprintable OCTET STRING value )");
        }
        if (!e.hasMoreElements()) {
            os.println();
        }
    }
    for (ii = 0 ; ii < indent; ii++) os.print(' ');
    os.print('}');
}

public void print(java.io.PrintStream os) {
    this.print(os,0);
}

}
