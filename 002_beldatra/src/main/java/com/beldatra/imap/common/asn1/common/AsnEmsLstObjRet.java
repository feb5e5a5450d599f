package com.beldatra.imap.common.asn1.common;

/**
 * The list of object results of a topology reply ([3] IMPLICIT in AsnTopoRespMsgToFront), encoded as a SEQUENCE.
 */
public class AsnEmsLstObjRet extends AsnOpaqueSequence
{
  public AsnEmsLstObjRet()
  {
  }

  public AsnEmsLstObjRet(AsnEmsLstObjRet arg)
  {
  }
}
