package com.beldatra.imap.common.asn1.common;

/**
 * An IP address segment of the auto-discovery requests and plans, encoded as a SEQUENCE.
 */
public class AsnIPAddrSegment extends AsnOpaqueSequence
{
  public AsnIPAddrSegment()
  {
  }

  public AsnIPAddrSegment(AsnIPAddrSegment arg)
  {
  }
}
