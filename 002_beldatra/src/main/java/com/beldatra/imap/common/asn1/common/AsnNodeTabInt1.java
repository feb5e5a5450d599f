package com.beldatra.imap.common.asn1.common;

import com.beldatra.imap.common.asn1.topo.AsnTopoLinkTypeInt;

/**
 * The fix flag of a node (MAPTFIXFLAG), a single INTEGER.
 */
public class AsnNodeTabInt1 extends AsnTopoLinkTypeInt
{
  public AsnNodeTabInt1()
  {
  }

  public AsnNodeTabInt1(AsnNodeTabInt1 arg)
  {
    super(arg);
  }
}
