package com.beldatra.imap.common.asn1.common;

/**
 * A resource record (element of the resource query reply), encoded as a SEQUENCE.
 */
public class AsnResourceReq extends AsnOpaqueSequence
{
  public AsnResourceReq()
  {
  }

  public AsnResourceReq(AsnResourceReq arg)
  {
  }
}
