package com.beldatra.imap.common.asn1.common;

/**
 * The status of a node or link (MAPTSTATUS), encoded as a SEQUENCE.
 */
public class AsnTopoStatus extends AsnOpaqueSequence
{
  public AsnTopoStatus()
  {
  }

  public AsnTopoStatus(AsnTopoStatus arg)
  {
  }
}
