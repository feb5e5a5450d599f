package com.beldatra.imap.common.asn1.common;

/**
 * The SNMP parameters of a device name query, encoded as a SEQUENCE.
 */
public class AsnSnmpPara extends AsnOpaqueSequence
{
  public AsnSnmpPara()
  {
  }

  public AsnSnmpPara(AsnSnmpPara arg)
  {
  }
}
