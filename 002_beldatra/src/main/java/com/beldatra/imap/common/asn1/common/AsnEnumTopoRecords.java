package com.beldatra.imap.common.asn1.common;

import com.beldatra.imap.common.asn1.topo.AsnEnumTopoAdpKeyID;

/**
 * The kind of records a view load asks for, encoded as an ENUMERATED.
 */
public class AsnEnumTopoRecords extends AsnEnumTopoAdpKeyID {

  public AsnEnumTopoRecords() {}

  public AsnEnumTopoRecords(AsnEnumTopoRecords arg) {
    super(arg);
  }

}
