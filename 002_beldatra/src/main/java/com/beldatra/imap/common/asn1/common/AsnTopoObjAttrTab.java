package com.beldatra.imap.common.asn1.common;

/**
 * An attribute of a topology object (element of AsnBaseLinkTab.lstAttr), encoded as a SEQUENCE.
 */
public class AsnTopoObjAttrTab extends AsnOpaqueSequence
{
  public AsnTopoObjAttrTab()
  {
  }

  public AsnTopoObjAttrTab(AsnTopoObjAttrTab arg)
  {
  }
}
