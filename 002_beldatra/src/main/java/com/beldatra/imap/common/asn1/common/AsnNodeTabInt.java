package com.beldatra.imap.common.asn1.common;

import com.beldatra.imap.common.asn1.topo.AsnTopoLinkTypeInt;

/**
 * The hardware device flag of a node (MAPTHWDEVFLAG), a single INTEGER.
 */
public class AsnNodeTabInt extends AsnTopoLinkTypeInt
{
  public AsnNodeTabInt()
  {
  }

  public AsnNodeTabInt(AsnNodeTabInt arg)
  {
    super(arg);
  }
}
