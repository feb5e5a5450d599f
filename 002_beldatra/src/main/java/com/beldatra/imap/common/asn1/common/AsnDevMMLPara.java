package com.beldatra.imap.common.asn1.common;

/**
 * A device MML parameter (element of the MML parameter reply), encoded as a SEQUENCE.
 */
public class AsnDevMMLPara extends AsnOpaqueSequence
{
  public AsnDevMMLPara()
  {
  }

  public AsnDevMMLPara(AsnDevMMLPara arg)
  {
  }
}
