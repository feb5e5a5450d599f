/*
 * A Vector of AsnDevMaintenanceInfo entries sent and received as a single sequence-of, with each
 * entry encoding, decoding and printing itself. Entries are stored untyped and cast on every pass.
 * Any other type placed in the list throws ClassCastException during copy, serialize or print.
 * print shifts each entry's dump two spaces to the right of its own.
 */
package com.beldatra.imap.common.asn1.res;

import com.beldatra.imap.common.asn1.common.AsnDevMaintenanceInfo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnResIfAddDevMaintanceInfoAckSeqOf extends Vector implements FStruct {

    ///////////////////////////////////////////////////////////////////////////
    // Construction
    ///////////////////////////////////////////////////////////////////////////
    public AsnResIfAddDevMaintanceInfoAckSeqOf() {
    }

    /**
     * The copy holds the same entry objects as arg, not new ones. An edit to an entry is visible
     * through both lists.
     */
    public AsnResIfAddDevMaintanceInfoAckSeqOf(AsnResIfAddDevMaintanceInfoAckSeqOf arg) {
        Enumeration e = arg.elements();

        while (e.hasMoreElements()) {
            addElement((AsnDevMaintenanceInfo) e.nextElement());
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Serial support functions
    ///////////////////////////////////////////////////////////////////////////
    public void serialize(Encoder enc) throws FStruException {
        // serializeSequenceOf returns the number that finishedBy uses to close the sequence-of
        // once all entries are written.
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            ((AsnDevMaintenanceInfo) e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }
    @Override
    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        // The end check runs before each read, so an empty sequence-of leaves the list unchanged.
        // Read entries are appended behind existing ones rather than replacing them.
        while (!dec.finishedBy(seq_of_nr)) {
            AsnDevMaintenanceInfo tmp = new AsnDevMaintenanceInfo();
            tmp.deserialize(dec);
            addElement(tmp);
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
            // The comma is printed before each entry after the first, right after the preceding
            // entry's closing brace.
            if (!nonePrinted) {
                os.println(',');
            }
            nonePrinted = false;

            // The list indents each entry itself because an entry's print does not indent its
            // opening line.
            for (int ii = 0; ii < indent+2; ii++) {
                os.print(' ');
            }
            ((AsnDevMaintenanceInfo) e.nextElement()).print(os, indent+2);
            // The newline is written only after the final entry. For an empty list the output is
            // the header line followed by the closing brace at the caller's indent.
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
