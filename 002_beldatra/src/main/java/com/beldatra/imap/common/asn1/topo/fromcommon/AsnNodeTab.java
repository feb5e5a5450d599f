/*
 * Holds one node row as an ASN.1-style SEQUENCE of twenty-one fields and moves it to and from the
 * wire through the FStruct encoder and decoder. serialize and deserialize walk the fields in the
 * same fixed order, and the trailing fields carry implicit tags (2,0) to (2,5) so the decoder can
 * tell which of them are present. print renders the same fields as an indented text block, and
 * toString captures that block into a String. The copy constructor builds an instance whose byte
 * arrays are fresh copies.
 */
package com.beldatra.imap.common.asn1.topo.fromcommon;

import com.beldatra.imap.common.asn1.common.ASNULList;
import com.beldatra.imap.common.asn1.common.AsnNodeTabInt;
import com.beldatra.imap.common.asn1.common.AsnNodeTabInt1;
import com.beldatra.imap.common.asn1.common.AsnTopoStatus;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

//MAPTNODETAB::= SEQUENCE
//{
//   strParentSubmapID OCTET STRING,
// strNodeID OCTET STRING,
// iDevID     INTEGER,
// strSymbolType OCTET STRING,
// strNodeType OCTET STRING,
// strLabel OCTET STRING,
// strDevIP OCTET STRING,
// iDaemoniProcID    INTEGER,
// iHwDevFlag        MAPTHWDEVFLAG,
// iFixFlag          MAPTFIXFLAG,
// oStatus           MAPTSTATUS,
// iLevel            INTEGER,
// iPosX             INTEGER,
// iPosY             INTEGER,
// strComment OCTET STRING,
// iViewID INTEGER        OPTIONAL,
// iRoleType ULLIST        OPTIONAL, *** OPTIONAL Tag={2,1}
// iUserID INTEGER        OPTIONAL,
// iRoleDmProcID INTEGER        OPTIONAL,
// strNodeAlias      OCTET STRING  OPTIONAL,    *** OPTIONAL Tag={2,4}
// asnKey2Val        MAPTMKEY2SVAL OPTIONAL
//}

public class AsnNodeTab implements FStruct {
    /**
     * Leaves every byte array null and the three nested structures freshly built, so a caller sets
     * the arrays, or calls deserialize, before using the instance.
     */
    public AsnNodeTab() {
        super();
    }

    /**
     * Copies field by field so the result shares no byte array with t. The required byte arrays of
     * t must be non-null, since their length is read without a check. iRoleType, strNodeAlias and
     * asnKey2Val are copied only when present and stay null otherwise.
     */
    public AsnNodeTab(AsnNodeTab t) {
        super();
        this.strParentSubmapID = new byte[t.strParentSubmapID.length];
        System.arraycopy(t.strParentSubmapID, 0, this.strParentSubmapID, 0, t.strParentSubmapID.length);

        this.strNodeID = new byte[t.strNodeID.length];
        System.arraycopy(t.strNodeID, 0, this.strNodeID, 0, t.strNodeID.length);

        this.iDevID = t.iDevID;

        this.strSymbolType = new byte[t.strSymbolType.length];
        System.arraycopy(t.strSymbolType, 0, this.strSymbolType, 0, t.strSymbolType.length);

        this.strNodeType = new byte[t.strNodeType.length];
        System.arraycopy(t.strNodeType, 0, this.strNodeType, 0, t.strNodeType.length);

        this.strLabel = new byte[t.strLabel.length];
        System.arraycopy(t.strLabel, 0, this.strLabel, 0, t.strLabel.length);

        this.strDevIP = new byte[t.strDevIP.length];
        System.arraycopy(t.strDevIP, 0, this.strDevIP, 0, t.strDevIP.length);

        this.iDaemoniProcID = t.iDaemoniProcID;

        // The three nested structures are rebuilt through their own copy constructors rather than
        // shared with t.
        this.iHwDevFlag = new AsnNodeTabInt(t.iHwDevFlag);
        this.iFixFlag = new AsnNodeTabInt1(t.iFixFlag);
        this.oStatus = new AsnTopoStatus(t.oStatus);
        this.iLevel = t.iLevel;
        this.iPosX = t.iPosX;
        this.iPosY = t.iPosY;
        this.strComment = new byte[t.strComment.length];
        System.arraycopy(t.strComment, 0, this.strComment, 0, t.strComment.length);
        this.iViewID = t.iViewID;
        if (t.iRoleType != null) {
            this.iRoleType = new ASNULList(t.iRoleType);
        }
        this.iUserID = t.iUserID;
        this.iRoleDmProcID = t.iRoleDmProcID;
        if (t.strNodeAlias != null) {
            this.strNodeAlias = new byte[t.strNodeAlias.length];
            System.arraycopy(t.strNodeAlias, 0, this.strNodeAlias, 0, t.strNodeAlias.length);
        }
        else {
            this.strNodeAlias = null;
        }
        if (t.asnKey2Val != null) {
            this.asnKey2Val = new AsnMAPTMKEY2SVAL(t.asnKey2Val);
        }
        else {
            this.asnKey2Val = null;
        }
    }

    /**
     * Fields are public and written directly by callers; their declaration order matches the wire
     * order used by serialize and deserialize.
     */
    public byte[] strParentSubmapID;
    public byte[] strNodeID;
    public int iDevID;
    public byte[] strSymbolType;
    public byte[] strNodeType;
    public byte[] strLabel;
    public byte[] strDevIP;
    public int iDaemoniProcID;
    /**
     * These three nested structures start non-null and are never replaced by deserialize, which
     * decodes into these same objects.
     */
    public AsnNodeTabInt iHwDevFlag = new AsnNodeTabInt();
    public AsnNodeTabInt1 iFixFlag = new AsnNodeTabInt1();
    public AsnTopoStatus oStatus = new AsnTopoStatus();
    public int iLevel;
    public int iPosX;
    public int iPosY;
    public byte[] strComment;
    /**
     * iViewID, iUserID and iRoleDmProcID are plain ints with no absent state: serialize always
     * writes them, and deserialize keeps the old value when their tag is missing.
     */
    public int iViewID;
    public ASNULList iRoleType; //  *** OPTIONAL Tag={2,1}
    public int iUserID;
    public int iRoleDmProcID;
    /**
     * Null means absent, and serialize then skips the tag (2,4) element entirely; the same holds
     * for asnKey2Val with tag (2,5).
     */
    public byte[] strNodeAlias = null; //   *** OPTIONAL Tag={2,4}
    public AsnMAPTMKEY2SVAL asnKey2Val = null;

    /**
     * Writes the fields in declaration order inside one sequence opened here and closed by
     * finishedBy with the same number; moving any line changes the byte layout that deserialize
     * expects.
     */
    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(this.strParentSubmapID);
        enc.serializeOctetString(this.strNodeID);
        enc.serializeInteger(this.iDevID);
        enc.serializeOctetString(this.strSymbolType);
        enc.serializeOctetString(this.strNodeType);
        enc.serializeOctetString(this.strLabel);
        enc.serializeOctetString(this.strDevIP);
        enc.serializeInteger(this.iDaemoniProcID);
        this.iHwDevFlag.serialize(enc);
        this.iFixFlag.serialize(enc);
        this.oStatus.serialize(enc);
        enc.serializeInteger(this.iLevel);
        enc.serializeInteger(this.iPosX);
        enc.serializeInteger(this.iPosY);
        enc.serializeOctetString(this.strComment);
        // setNextImplicit applies to the next element only, so each tag call sits directly before
        // the value it labels; iViewID goes out under tag (2,0) every time even though it is
        // optional on the decode side.
        enc.setNextImplicit(Encoder.buildTag(2,0));
        enc.serializeInteger(this.iViewID);
        // iRoleType is written only when non-null; skipping it leaves a gap between tags (2,0) and
        // (2,2), which the decoder handles by checking each tag.
        if (this.iRoleType != null) { //    OPTIONAL Tag={2,1}
            enc.setNextImplicit(Encoder.buildTag(2,1));
            this.iRoleType.serialize(enc);
        }
        // iUserID and iRoleDmProcID are written unconditionally under tags (2,2) and (2,3).
        enc.setNextImplicit(Encoder.buildTag(2,2));
        enc.serializeInteger(this.iUserID);
        enc.setNextImplicit(Encoder.buildTag(2,3));
        enc.serializeInteger(this.iRoleDmProcID);
        if (this.strNodeAlias != null) { //     OPTIONAL Tag={2,4}
            enc.setNextImplicit(Encoder.buildTag(2,4));
            enc.serializeOctetString(this.strNodeAlias);
        }
        // asnKey2Val takes tag (2,5), the last element before the sequence is closed.
        if (this.asnKey2Val != null) {
            enc.setNextImplicit(Encoder.buildTag(2,5));
            this.asnKey2Val.serialize(enc);
        }
        enc.finishedBy(seq_nr);
    }

    /**
     * Reads the fifteen required fields in the same order serialize writes them, then probes each
     * tagged field by its own tag.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        this.strParentSubmapID = dec.deserializeOctetString();
        this.strNodeID = dec.deserializeOctetString();
        this.iDevID = dec.deserializeIntegerAsInt();
        this.strSymbolType = dec.deserializeOctetString();
        this.strNodeType = dec.deserializeOctetString();
        this.strLabel = dec.deserializeOctetString();
        this.strDevIP = dec.deserializeOctetString();
        this.iDaemoniProcID = dec.deserializeIntegerAsInt();
        // Decodes into the existing nested objects in place instead of allocating new ones.
        this.iHwDevFlag.deserialize(dec);
        this.iFixFlag.deserialize(dec);
        this.oStatus.deserialize(dec);
        this.iLevel = dec.deserializeIntegerAsInt();
        this.iPosX = dec.deserializeIntegerAsInt();
        this.iPosY = dec.deserializeIntegerAsInt();
        this.strComment = dec.deserializeOctetString();
        // When isNextOptional reports true for this tag the field is skipped and keeps its prior
        // value; only a false result leads to reading it under the tag, and the same pattern
        // repeats for tags (2,1) to (2,5).
        if (!dec.isNextOptional(Decoder.buildTag(2,0))) {
            dec.setNextImplicit(Decoder.buildTag(2, 0));
            this.iViewID = dec.deserializeIntegerAsInt();
        }
        if (!dec.isNextOptional(Decoder.buildTag(2,1))) {
            // A new list is made only when its tag is present, so a missing element leaves
            // iRoleType as it was, which is null on a fresh instance.
            this.iRoleType = new ASNULList();
            dec.setNextImplicit(Decoder.buildTag(2,1));
            this.iRoleType.deserialize(dec);   // OPTIONAL Tag=1
        }
        if (!dec.isNextOptional(Decoder.buildTag(2,2))) {
            dec.setNextImplicit(Decoder.buildTag(2,2));
            this.iUserID = dec.deserializeIntegerAsInt();
        }
        if (!dec.isNextOptional(Decoder.buildTag(2,3))) {
            dec.setNextImplicit(Decoder.buildTag(2,3));
            this.iRoleDmProcID = dec.deserializeIntegerAsInt();
        }
        if (!dec.isNextOptional(Decoder.buildTag(2,4))) { //  OPTIONAL Tag={2,4}
            dec.setNextImplicit(Decoder.buildTag(2,4));
            this.strNodeAlias = dec.deserializeOctetString();
        }
        if (!dec.isNextOptional(Decoder.buildTag(2,5))) {
            this.asnKey2Val = new AsnMAPTMKEY2SVAL();
            dec.setNextImplicit(Decoder.buildTag(2,5));
            this.asnKey2Val.deserialize(dec);
        }
        // Closes the sequence opened above, matched by seq_nr.
        dec.finishedBy(seq_nr);
    }

    /**
     * Writes each field on its own line at indent+2 spaces and ends the block with a closing brace
     * at indent spaces and no newline, so a parent can append its own comma. With indent 0, fields
     * start two spaces in and the brace sits at column 0.
     */
    public void print(java.io.PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii=0 ; ii<indent+2 ; ii++)
            os.print(' ');
        os.print("strParentSubmapID = ");
        os.print(FStruFormat.convertToString(this.strParentSubmapID));
        os.println(',');
        for (int ii=0 ; ii<indent+2 ; ii++)
            os.print(' ');
        os.print("strNodeID = ");
        os.print(FStruFormat.convertToString(this.strNodeID));
        os.println(',');
        for (int ii=0 ; ii<indent+2 ; ii++)
            os.print(' ');
        os.print("iDevID = ");
        os.print(this.iDevID);
        os.println(',');
        for (int ii=0 ; ii<indent+2 ; ii++)
            os.print(' ');
        os.print("strSymbolType = ");
        os.print(FStruFormat.convertToString(this.strSymbolType));
        os.println(',');
        for (int ii=0 ; ii<indent+2 ; ii++)
            os.print(' ');
        os.print("strNodeType = ");
        os.print(FStruFormat.convertToString(this.strNodeType));
        os.println(',');
        for (int ii=0 ; ii<indent+2 ; ii++)
            os.print(' ');
        os.print("strLabel = ");
        os.print(FStruFormat.convertToString(this.strLabel));
        os.println(',');
        for (int ii=0 ; ii<indent+2 ; ii++)
            os.print(' ');
        os.print("strDevIP = ");
        os.print(FStruFormat.convertToString(this.strDevIP));
        os.println(',');
        for (int ii=0 ; ii<indent+2 ; ii++)
            os.print(' ');
        os.print("iDaemoniProcID = ");
        os.print(this.iDaemoniProcID);
        os.println(',');
        for (int ii=0 ; ii<indent+2 ; ii++)
            os.print(' ');
        os.print("iHwDevFlag = ");
        // The nested print gets indent+2 so its contents nest one level deeper; it ends without a
        // newline, so the println here supplies the comma and line end.
        this.iHwDevFlag.print(os, indent+2);
        os.println(',');
        for (int ii=0 ; ii<indent+2 ; ii++)
            os.print(' ');
        os.print("iFixFlag = ");
        this.iFixFlag.print(os, indent+2);
        os.println(',');
        for (int ii=0 ; ii<indent+2 ; ii++)
            os.print(' ');
        os.print("oStatus = ");
        this.oStatus.print(os, indent+2);
        os.println(',');
        for (int ii=0 ; ii<indent+2 ; ii++)
            os.print(' ');
        os.print("iLevel = ");
        os.print(this.iLevel);
        os.println(',');
        for (int ii=0 ; ii<indent+2 ; ii++)
            os.print(' ');
        os.print("iPosX = ");
        os.print(this.iPosX);
        os.println(',');
        for (int ii=0 ; ii<indent+2 ; ii++)
            os.print(' ');
        os.print("iPosY = ");
        os.print(this.iPosY);
        os.println(',');
        for (int ii=0 ; ii<indent+2 ; ii++)
            os.print(' ');
        os.print("strComment = ");
        os.print(FStruFormat.convertToString(this.strComment));
        os.println(',');
        for (int ii=0 ; ii<indent+2 ; ii++)
            os.print(' ');
        os.print("iViewID = ");
        os.print(this.iViewID);
        os.println(',');

        // iRoleType, strNodeAlias and asnKey2Val are printed only when set, which matches how
        // serialize leaves them out.
        if (this.iRoleType != null) {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("iRoleType = ");
            this.iRoleType.print(os, indent + 2);
            os.println(',');
        }

        for (int ii=0 ; ii<indent+2 ; ii++)
            os.print(' ');
        os.print("iUserID = ");
        os.print(this.iUserID);
        os.println(',');
        for (int ii=0 ; ii<indent+2 ; ii++)
            os.print(' ');
        os.print("iRoleDmProcID = ");
        os.print(this.iRoleDmProcID);
        os.println(',');
        // The comma after strNodeAlias is added only when asnKey2Val follows it, and asnKey2Val
        // ends with a bare newline because it is the last field.
        if (this.strNodeAlias != null) {
            for (int ii=0 ; ii<indent+2 ; ii++)
                os.print(' ');
            os.print("strNodeAlias = ");
            os.print(FStruFormat.convertToString(this.strNodeAlias));
            if (asnKey2Val != null)
                os.print(',');
            os.println();
        }

        if (asnKey2Val != null) {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("asnKey2Val = ");
            this.asnKey2Val.print(os, indent + 2);
            os.println();
        }

        for (int ii=0 ; ii<indent ; ii++)
            os.print(' ');
        os.print('}');
    }

    /**
     * Prints at indent 0, so the top-level fields are two spaces in.
     */
    public void print(java.io.PrintStream os) {
        print(os, 0);
    }

    /**
     * Renders through print into an in-memory stream; closing ps flushes it before the bytes are
     * turned into text with the platform default charset.
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return (baos.toString());
    }
}
