/*
 * Wraps one mandatory integer in a sequence and converts it to and from the Encoder/Decoder format
 * and a brace-delimited text dump. serialize and deserialize bracket the integer with the same
 * sequence number. toString captures print's output in a String.
 */
package com.beldatra.imap.common.asn1.res;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnResIfLoadDevMaintanceInfoReq implements FStruct {

    ///////////////////////////////////////////////////////////////////////////
    // Setup the variables
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Mandatory INTEGER variable called iUserID
     */
    public BigInteger iUserID;

    ///////////////////////////////////////////////////////////////////////////
    // Construction
    ///////////////////////////////////////////////////////////////////////////
    public AsnResIfLoadDevMaintanceInfoReq() {
    }

    /**
     * Shares the BigInteger reference, which is immutable. arg must not be null.
     */
    public AsnResIfLoadDevMaintanceInfoReq(AsnResIfLoadDevMaintanceInfoReq arg) {
        iUserID = arg.iUserID;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Serial support functions
    ///////////////////////////////////////////////////////////////////////////
    public void serialize(Encoder enc) throws FStruException {
        // serializeSequence opens the sequence, and finishedBy closes it with the number it
        // returned.
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iUserID);
        enc.finishedBy(seq_nr);
    }
    @Override
    public void deserialize(Decoder dec) throws FStruException {
        // Reads in the same order serialize writes: sequence, integer, close.
        int seq_nr = dec.deserializeSequence();
        iUserID = dec.deserializeInteger();
        dec.finishedBy(seq_nr);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Text support functions
    ///////////////////////////////////////////////////////////////////////////
     public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");

        for (int ii = 0; ii < indent+2; ii++) {
            os.print(' ');
        }
        os.print("iUserID = ");
        // iUserID must be set first, or toString on null throws NullPointerException.
        os.print(iUserID.toString());
        os.println();

        // With indent 2 and a value of 3 the output is "{ -- SEQUENCE --", four spaces and
        // "iUserID = 3", then two spaces and "}" without a newline.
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
