package com.beldatra.imap.common.asn1.common;

/**
 * A simple node record (element of AsnSimNodeList), encoded as a SEQUENCE.
 */
public class AsnSimNode extends AsnOpaqueSequence
{
  public AsnSimNode()
  {
  }

  public AsnSimNode(AsnSimNode arg)
  {
  }
}
