package com.beldatra.imap.common.asn1.common;

import com.beldatra.imap.common.asn1.topo.AsnTopoLinkTypeInt;

/**
 * The protocol of a device type, a single INTEGER.
 */
public class AsnTopoDevTypeInt extends AsnTopoLinkTypeInt
{
  public AsnTopoDevTypeInt()
  {
  }

  public AsnTopoDevTypeInt(AsnTopoDevTypeInt arg)
  {
    super(arg);
  }
}
