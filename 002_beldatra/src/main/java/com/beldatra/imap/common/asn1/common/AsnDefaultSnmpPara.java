package com.beldatra.imap.common.asn1.common;

/**
 * A default SNMP parameter of the auto-discovery request, encoded as a SEQUENCE.
 */
public class AsnDefaultSnmpPara extends AsnOpaqueSequence
{
  public AsnDefaultSnmpPara()
  {
  }

  public AsnDefaultSnmpPara(AsnDefaultSnmpPara arg)
  {
  }
}
