/*
 * Holds one device-type record and moves it through the fstru Encoder and Decoder as a single
 * sequence. serialize writes the fields in a fixed order, and deserialize must read them back in
 * exactly that order. The last four fields carry implicit tags built with buildTag(2, 0) to
 * buildTag(2, 3), and the decoder reads each one only if it is present. strTreeName is the one
 * field that can be left out on encode, which happens when it is null. print writes a nested text
 * form, and toString returns what print produces.
 */
package com.beldatra.imap.common.asn1.topo.fromcommon;

public class AsnTopoDevType implements net.commustru.fstru.FStruct
{
  public int iDevSeriesID;
  public int iDevTypeID;
  public int iDevVersionID;
  /**
   * Created up front so that deserialize and print can call into it without a null check.
   */
  public com.beldatra.imap.common.asn1.common.AsnTopoDevTypeInt iProtocol = new com.beldatra.imap.common.asn1.common.AsnTopoDevTypeInt();
  public int iDaemoniProcID;
  public byte[] strDevSeriesName;
  public byte[] strDevTypeName;
  public byte[] strDevVersionName;
  public byte[] strDevSysOID;
  public int iUserCreateable;
  public int iEnableUpdate;
  /**
   * Null means absent: serialize writes no element for tag (2, 1) and print skips the line.
   */
  public byte[] strTreeName = null;
  public int iSupportZone;
  public int iExtAttr;

  public AsnTopoDevType ()
  {
  }

  /**
   * Deep copy: the byte arrays get new storage and iProtocol goes through its own copy
   * constructor. The four name arrays of arg must be non-null, because their lengths are read
   * without a check.
   */
  public AsnTopoDevType (AsnTopoDevType arg)
  {
    iDevSeriesID = arg.iDevSeriesID;
    iDevTypeID = arg.iDevTypeID;
    iDevVersionID = arg.iDevVersionID;
    iProtocol = new com.beldatra.imap.common.asn1.common.AsnTopoDevTypeInt(arg.iProtocol);
    iDaemoniProcID = arg.iDaemoniProcID;
    strDevSeriesName = new byte[arg.strDevSeriesName.length];
    System.arraycopy(arg.strDevSeriesName, 0, strDevSeriesName, 0, arg.strDevSeriesName.length);
    strDevTypeName = new byte[arg.strDevTypeName.length];
    System.arraycopy(arg.strDevTypeName, 0, strDevTypeName, 0, arg.strDevTypeName.length);
    strDevVersionName = new byte[arg.strDevVersionName.length];
    System.arraycopy(arg.strDevVersionName, 0, strDevVersionName, 0, arg.strDevVersionName.length);
    strDevSysOID = new byte[arg.strDevSysOID.length];
    System.arraycopy(arg.strDevSysOID, 0, strDevSysOID, 0, arg.strDevSysOID.length);
    iUserCreateable = arg.iUserCreateable;
    iEnableUpdate = arg.iEnableUpdate;
    // An absent tree name in arg leaves this copy's strTreeName at null.
    if (arg.strTreeName != null)
    {
      strTreeName = new byte[arg.strTreeName.length];
      System.arraycopy(arg.strTreeName, 0, strTreeName, 0, arg.strTreeName.length);
    }
    iSupportZone = arg.iSupportZone;
    iExtAttr = arg.iExtAttr;
  }

  public void serialize (net.commustru.fstru.Encoder enc)
    throws net.commustru.fstru.FStruException
  {
    // The number returned here is handed to finishedBy to close this same sequence, so every field
    // write has to happen between these two calls.
    int seq_nr = enc.serializeSequence ();
    enc.serializeInteger (iDevSeriesID);
    enc.serializeInteger (iDevTypeID);
    enc.serializeInteger (iDevVersionID);
    iProtocol.serialize (enc);
    enc.serializeInteger (iDaemoniProcID);
    enc.serializeOctetString (strDevSeriesName);
    enc.serializeOctetString (strDevTypeName);
    enc.serializeOctetString (strDevVersionName);
    enc.serializeOctetString (strDevSysOID);
    enc.serializeInteger (iUserCreateable);
    // Sets the tag that the next value is written under, so it applies only to the integer on the
    // following line.
    enc.setNextImplicit (net.commustru.fstru.Encoder.buildTag (2, 0));
    enc.serializeInteger (iEnableUpdate);
    // When null, nothing is emitted for tag (2, 1), and the decoder then finds that tag missing
    // and skips the field.
    if (strTreeName != null)
    {
      enc.setNextImplicit (net.commustru.fstru.Encoder.buildTag (2, 1));
      enc.serializeOctetString (strTreeName);
    }
    enc.setNextImplicit (net.commustru.fstru.Encoder.buildTag (2, 2));
    enc.serializeInteger (iSupportZone);
    enc.setNextImplicit (net.commustru.fstru.Encoder.buildTag (2, 3));
    enc.serializeInteger (iExtAttr);
    enc.finishedBy (seq_nr);
  }

  public void deserialize (net.commustru.fstru.Decoder dec)
    throws net.commustru.fstru.FStruException
  {
    // Reads the same order that serialize writes; the first ten fields are required and are read
    // unconditionally.
    int seq_nr = dec.deserializeSequence ();
    iDevSeriesID = dec.deserializeIntegerAsInt ();
    iDevTypeID = dec.deserializeIntegerAsInt ();
    iDevVersionID = dec.deserializeIntegerAsInt ();
    iProtocol.deserialize (dec);
    iDaemoniProcID = dec.deserializeIntegerAsInt ();
    strDevSeriesName = dec.deserializeOctetString ();
    strDevTypeName = dec.deserializeOctetString ();
    strDevVersionName = dec.deserializeOctetString ();
    strDevSysOID = dec.deserializeOctetString ();
    iUserCreateable = dec.deserializeIntegerAsInt ();
    // Each optional block reads its field only when isNextOptional returns false for that tag.
    // Otherwise the field keeps the value it held before, which is 0 on a new object.
    if (!dec.isNextOptional (net.commustru.fstru.Decoder.buildTag (2, 0)))
    {
      dec.setNextImplicit (net.commustru.fstru.Decoder.buildTag (2, 0));
      iEnableUpdate = dec.deserializeIntegerAsInt ();
    }
    if (!dec.isNextOptional (net.commustru.fstru.Decoder.buildTag (2, 1)))
    {
      dec.setNextImplicit (net.commustru.fstru.Decoder.buildTag (2, 1));
      // If the element is absent, strTreeName stays as it was, which is null on a new object.
      strTreeName = dec.deserializeOctetString ();
    }
    if (!dec.isNextOptional (net.commustru.fstru.Decoder.buildTag (2, 2)))
    {
      dec.setNextImplicit (net.commustru.fstru.Decoder.buildTag (2, 2));
      iSupportZone = dec.deserializeIntegerAsInt ();
    }
    if (!dec.isNextOptional (net.commustru.fstru.Decoder.buildTag (2, 3)))
    {
      dec.setNextImplicit (net.commustru.fstru.Decoder.buildTag (2, 3));
      iExtAttr = dec.deserializeIntegerAsInt ();
    }
    dec.finishedBy (seq_nr);
  }

  /**
   * Writes the opening brace with no indent, because the caller has already printed "name = " on
   * that line. Each field goes on its own line at indent + 2 spaces, and the closing brace goes at
   * indent with no newline. For example, with indent 0 fields start after 2 spaces and the brace
   * sits in column 0.
   */
  public void print (java.io.PrintStream os, int indent)
  {
    os.println ("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
    os.print ("iDevSeriesID = ");
    os.print (iDevSeriesID);
    os.println (',');
    for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
    os.print ("iDevTypeID = ");
    os.print (iDevTypeID);
    os.println (',');
    for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
    os.print ("iDevVersionID = ");
    os.print (iDevVersionID);
    os.println (',');
    for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
    os.print ("iProtocol = ");
    // Passing indent + 2 lines up the nested struct's closing brace with this field's name.
    iProtocol.print (os, indent + 2);
    os.println (',');
    for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
    os.print ("iDaemoniProcID = ");
    os.print (iDaemoniProcID);
    os.println (',');
    for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
    os.print ("strDevSeriesName = ");
    os.print (net.commustru.util.FStruFormat.convertToString (strDevSeriesName));
    os.println (',');
    for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
    os.print ("strDevTypeName = ");
    os.print (net.commustru.util.FStruFormat.convertToString (strDevTypeName));
    os.println (',');
    for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
    os.print ("strDevVersionName = ");
    os.print (net.commustru.util.FStruFormat.convertToString (strDevVersionName));
    os.println (',');
    for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
    os.print ("strDevSysOID = ");
    os.print (net.commustru.util.FStruFormat.convertToString (strDevSysOID));
    os.println (',');
    for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
    os.print ("iUserCreateable = ");
    os.print (iUserCreateable);
    os.println (',');
    for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
    os.print ("iEnableUpdate = ");
    os.print (iEnableUpdate);
    os.println (',');
    // When strTreeName is null its whole line is left out, not printed as null.
    if (strTreeName != null)
    {
      for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
      os.print ("strTreeName = ");
      os.print (net.commustru.util.FStruFormat.convertToString (strTreeName));
      os.println (',');
    }
    for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
    os.print ("iSupportZone = ");
    os.print (iSupportZone);
    os.println (',');
    for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
    os.print ("iExtAttr = ");
    os.print (iExtAttr);
    // The last field ends the line without a comma.
    os.println ();
    for (int ii = 0; ii < indent; ii++) os.print (' ');
    os.print ('}');
  }

  public void print (java.io.PrintStream os)
  {
    print (os, 0);
  }

  /**
   * Returns the printed field values as a string
   * @return  string representation of the field info
   */
  public String toString ()
  {
    // Closing the PrintStream flushes it before the buffer is read; the bytes are turned to text
    // with the platform default charset.
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream ();
    java.io.PrintStream ps = new java.io.PrintStream (baos);
    print (ps);
    ps.close ();
    return baos.toString ();
  }
}
