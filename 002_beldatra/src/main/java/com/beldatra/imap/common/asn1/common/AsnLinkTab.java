package com.beldatra.imap.common.asn1.common;

/**
 * A link record (element of the refreshed link lists), encoded as a SEQUENCE.
 */
public class AsnLinkTab extends AsnOpaqueSequence
{
  public AsnLinkTab()
  {
  }

  public AsnLinkTab(AsnLinkTab arg)
  {
  }
}
