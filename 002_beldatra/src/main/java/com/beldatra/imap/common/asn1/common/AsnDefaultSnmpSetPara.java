package com.beldatra.imap.common.asn1.common;

/**
 * A default SNMP parameter to set (element of the set request), encoded as a SEQUENCE.
 */
public class AsnDefaultSnmpSetPara extends AsnOpaqueSequence
{
  public AsnDefaultSnmpSetPara()
  {
  }

  public AsnDefaultSnmpSetPara(AsnDefaultSnmpSetPara arg)
  {
  }
}
