package com.beldatra.imap.common.asn1.common;

import com.beldatra.imap.gnlcfg.generalconfiguration.AsnObjectTagSeqOf;

/**
 * ULLIST: SEQUENCE OF INTEGER kept as BigInteger elements in a raw Vector.
 */
public class ASNULList extends AsnObjectTagSeqOf
{
	public ASNULList()
	{
	}
	public ASNULList(ASNULList arg)
	{
		super(arg);
	}
}
