package com.beldatra.imap.common.asn1.common;

/**
 * A device maintenance record (element of the maintenance info lists), encoded as a SEQUENCE.
 */
public class AsnDevMaintenanceInfo extends AsnOpaqueSequence
{
  public AsnDevMaintenanceInfo()
  {
  }

  public AsnDevMaintenanceInfo(AsnDevMaintenanceInfo arg)
  {
  }
}
