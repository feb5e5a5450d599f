/*
 * Maps resource IDs and FDNs to each other unchanged: each conversion returns its argument as is,
 * and initialize does nothing.
 */
package com.beldatra.external.sf.general;

import com.beldatra.external.general.adapter.message.EmfProductResourceIdCustomize;

public class PlatformDefaultResouceIDConvert implements EmfProductResourceIdCustomize
{

    @Override
    public String resourceId2Fdn(String oid)
    {
        return oid;
    }

    @Override
    public String fdn2ResourceId(String fdn)
    {
        return fdn;
    }

    @Override
    public void initialize()
    {
    }

}
