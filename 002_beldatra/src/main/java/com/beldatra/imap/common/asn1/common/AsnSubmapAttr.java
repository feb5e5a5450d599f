package com.beldatra.imap.common.asn1.common;

/**
 * A submap attribute (element of the submap attribute refresh), encoded as a SEQUENCE.
 */
public class AsnSubmapAttr extends AsnOpaqueSequence
{
  public AsnSubmapAttr()
  {
  }

  public AsnSubmapAttr(AsnSubmapAttr arg)
  {
  }
}
