/*
 * A Vector of BigInteger values carried as a sequence-of plain integers, with no nested
 * structures. serialize writes each value as an integer inside the sequence-of, and deserialize
 * reads integers until the sequence-of ends. Entries are cast to BigInteger everywhere, so another
 * type in the list throws ClassCastException.
 */
package com.beldatra.imap.common.asn1.res;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnResIfDelDevMaintanceInfoReqSeqOf extends Vector implements FStruct {

    ///////////////////////////////////////////////////////////////////////////
    // Construction
    ///////////////////////////////////////////////////////////////////////////
    public AsnResIfDelDevMaintanceInfoReqSeqOf() {
    }

    /**
     * Copies references to the BigInteger entries, which are immutable. A later add or remove on
     * either list does not affect the other.
     */
    public AsnResIfDelDevMaintanceInfoReqSeqOf(AsnResIfDelDevMaintanceInfoReqSeqOf arg) {
        Enumeration e = arg.elements();

        while (e.hasMoreElements()) {
            addElement((BigInteger) e.nextElement());
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Serial support functions
    ///////////////////////////////////////////////////////////////////////////
    public void serialize(Encoder enc) throws FStruException {
        // The number from serializeSequenceOf is passed back to finishedBy after the loop to close
        // the sequence-of.
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            enc.serializeInteger((BigInteger) e.nextElement());
        }
        enc.finishedBy(seq_of_nr);
    }
    @Override
    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        // Tested before each read, so an empty sequence-of adds nothing. Values are appended after
        // any entries already present.
        while (!dec.finishedBy(seq_of_nr)) {
            addElement(dec.deserializeInteger());
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Text support functions
    ///////////////////////////////////////////////////////////////////////////
    public void print(PrintStream os, int indent) {
        boolean nonePrinted = true;

        os.println("{ -- SEQUENCE OF --");
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            // A comma precedes every value after the first.
            if (!nonePrinted) {
                os.println(',');
            }
            nonePrinted = false;

            for (int ii = 0; ii < indent+2; ii++) {
                os.print(' ');
            }
            // A null entry throws NullPointerException here.
            os.print(((BigInteger) e.nextElement()).toString());

            // With values 5 and 9 at indent 0 the output is "{ -- SEQUENCE OF --", "  5,", "  9",
            // "}". An empty list prints the header and then "}".
            if (!e.hasMoreElements()) {
                os.println();
            }
        }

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
