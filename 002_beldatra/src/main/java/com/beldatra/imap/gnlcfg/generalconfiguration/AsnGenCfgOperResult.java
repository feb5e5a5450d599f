package com.beldatra.imap.gnlcfg.generalconfiguration;

import com.beldatra.imap.common.asn1.common.AsnOpaqueSequence;

/**
 * The result of one configuration operation (element of AsnGenCfgOperResultList), encoded as a SEQUENCE.
 */
public class AsnGenCfgOperResult extends AsnOpaqueSequence
{
  public AsnGenCfgOperResult()
  {
  }

  public AsnGenCfgOperResult(AsnGenCfgOperResult arg)
  {
  }
}
