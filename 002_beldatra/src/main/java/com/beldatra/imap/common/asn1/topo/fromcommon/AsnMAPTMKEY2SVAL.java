package com.beldatra.imap.common.asn1.topo.fromcommon;

import com.beldatra.imap.common.asn1.common.AsnOpaqueSequence;

/**
 * The key to string value map of a node (MAPTMKEY2SVAL, [5] IMPLICIT in AsnNodeTab), encoded as a SEQUENCE.
 */
public class AsnMAPTMKEY2SVAL extends AsnOpaqueSequence
{
  public AsnMAPTMKEY2SVAL()
  {
  }

  public AsnMAPTMKEY2SVAL(AsnMAPTMKEY2SVAL arg)
  {
  }
}
