package com.beldatra.imap.common.asn1.topo;

import com.beldatra.imap.common.asn1.common.AsnOpaqueSequence;

/**
 * A legend of the topology view (element of AsnTopoIfLegendList), encoded as a SEQUENCE.
 */
public class AsnTopoIfLegend extends AsnOpaqueSequence
{
  public AsnTopoIfLegend()
  {
  }

  public AsnTopoIfLegend(AsnTopoIfLegend arg)
  {
  }
}
