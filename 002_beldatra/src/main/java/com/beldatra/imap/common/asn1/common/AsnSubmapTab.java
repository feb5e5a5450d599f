package com.beldatra.imap.common.asn1.common;

/**
 * A submap record (element of the submap lists), encoded as a SEQUENCE.
 */
public class AsnSubmapTab extends AsnOpaqueSequence
{
  public AsnSubmapTab()
  {
  }

  public AsnSubmapTab(AsnSubmapTab arg)
  {
  }
}
