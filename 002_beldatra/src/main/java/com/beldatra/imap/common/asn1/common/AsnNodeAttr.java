package com.beldatra.imap.common.asn1.common;

/**
 * A node attribute (element of the node attribute refresh), encoded as a SEQUENCE.
 */
public class AsnNodeAttr extends AsnOpaqueSequence
{
  public AsnNodeAttr()
  {
  }

  public AsnNodeAttr(AsnNodeAttr arg)
  {
  }
}
