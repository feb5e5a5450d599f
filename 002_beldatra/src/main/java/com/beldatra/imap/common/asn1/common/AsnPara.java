package com.beldatra.imap.common.asn1.common;

/**
 * A configuration parameter (element of the config info reply), encoded as a SEQUENCE.
 */
public class AsnPara extends AsnOpaqueSequence
{
  public AsnPara()
  {
  }

  public AsnPara(AsnPara arg)
  {
  }
}
