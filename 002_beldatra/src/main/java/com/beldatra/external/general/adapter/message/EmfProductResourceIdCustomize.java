package com.beldatra.external.general.adapter.message;

/**
 * Maps a product's resource IDs to FDNs and back. A product plugin may export its own mapping
 * under GeneralModule.PLUGIN_EXPORT_NAME; PlatformDefaultResouceIDConvert is the default.
 */
public interface EmfProductResourceIdCustomize
{
    String resourceId2Fdn(String oid);

    String fdn2ResourceId(String fdn);

    void initialize();
}
