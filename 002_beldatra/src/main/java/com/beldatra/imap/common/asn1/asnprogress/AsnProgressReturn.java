/*
 * Holds a sequence of three fields: a boolean flag, an integer code and an optional byte string.
 * It moves that sequence to and from an Encoder/Decoder stream and a readable text dump. serialize
 * and deserialize walk the fields in the same fixed order and use the same implicit tag for
 * reason, so any change to one must be made to the other to keep both sides compatible. print
 * builds the dump, and toString captures it as a String.
 */
package com.beldatra.imap.common.asn1.asnprogress;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnProgressReturn implements FStruct {

    ///////////////////////////////////////////////////////////////////////////
    // Setup the variables
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Mandatory boolean variable called bSuccess
     */
    public boolean bSuccess;
    /**
     * Mandatory INTEGER variable called retCode
     */
    public BigInteger retCode;
    /**
     * Optional OCTET STRING variable called reason
     * null if this optional element is not set
     */
    public byte[] reason = null;

    ///////////////////////////////////////////////////////////////////////////
    // Construction
    ///////////////////////////////////////////////////////////////////////////
    public AsnProgressReturn() {
    }

    /**
     * Copy constructor. bSuccess and the BigInteger reference are shared, which keeps the copies
     * independent because BigInteger is immutable. reason gets its own array, so a later edit to
     * either object's bytes does not reach the other. arg must not be null.
     */
    public AsnProgressReturn(AsnProgressReturn arg) {
        bSuccess = arg.bSuccess;
        retCode = arg.retCode;
        if (arg.reason != null) {
            reason = new byte[arg.reason.length];
            System.arraycopy(arg.reason, 0, reason, 0, arg.reason.length);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Serial support functions
    ///////////////////////////////////////////////////////////////////////////
    public void serialize(Encoder enc) throws FStruException {
        // The number returned here is handed back to finishedBy below to close this same sequence,
        // so every field written in between lands inside it.
        int seq_nr = enc.serializeSequence();
        enc.serializeBoolean(bSuccess);
        enc.serializeInteger(retCode);

        // reason is written only when it is non-null. Its implicit tag is set right before the
        // octet string so the tag covers that element alone.
        if (reason != null) {
            enc.setNextImplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(reason);
        }

        enc.finishedBy(seq_nr);
    }
    @Override
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        bSuccess = dec.deserializeBoolean();
        retCode = dec.deserializeInteger();

        // reason is read only when isNextOptional returns false for the same tag serialize uses.
        // Otherwise reason keeps its current value, which is null on a freshly constructed object.
        if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
            dec.setNextImplicit(Decoder.buildTag(2, 1));
            reason = dec.deserializeOctetString();
        }

        dec.finishedBy(seq_nr);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Text support functions
    ///////////////////////////////////////////////////////////////////////////
    public void print(PrintStream os, int indent) {
        // The opening line is not indented. The caller places it, as the sequence-of printers do
        // by writing indent+2 spaces first.
        os.println("{ -- SEQUENCE --");

        for (int ii = 0; ii < indent+2; ii++) {
            os.print(' ');
        }
        os.print("bSuccess = ");
        os.print(bSuccess);
        os.println(',');
        for (int ii = 0; ii < indent+2; ii++) {
            os.print(' ');
        }
        os.print("retCode = ");
        // retCode must be set before print or toString, because toString on a null BigInteger
        // throws NullPointerException.
        os.print(retCode.toString());
        // The comma is written even when reason is absent. With indent 0, true and 5 the output is
        // "{ -- SEQUENCE --", "  bSuccess = true,", "  retCode = 5,", "}".
        os.println(',');

        if (reason != null) {
            for (int ii = 0; ii < indent+2; ii++) {
                os.print(' ');
            }
            os.print("reason = ");
            os.print(FStruFormat.convertToString(reason));
            os.println();
        }

        // The closing brace gets only the caller's indent and no newline, so an enclosing printer
        // can follow it with a comma or a line break.
        for (int ii = 0; ii < indent; ii++) {
            os.print(' ');
        }
        os.print('}');
    }
    public void print(PrintStream os) {
        print(os,0);
    }
    @Override
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
