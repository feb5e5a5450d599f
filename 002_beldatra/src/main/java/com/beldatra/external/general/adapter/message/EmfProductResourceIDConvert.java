package com.beldatra.external.general.adapter.message;

import com.beldatra.external.sf.general.PlatformDefaultResouceIDConvert;
import com.beldatra.imap.general.GeneralModule;

/**
 * Gives the resource ID mapping in force: the one a product plugin exports under
 * GeneralModule.PLUGIN_EXPORT_NAME of the general module's plugin, else the platform default.
 */
public class EmfProductResourceIDConvert
{
    private static final EmfProductResourceIdCustomize DEFAULT_CONVERT = new PlatformDefaultResouceIDConvert();

    private static EmfProductResourceIdCustomize current = null;

    public static synchronized EmfProductResourceIdCustomize getInstance()
    {
        Object export = GeneralModule.getPlugin().getExport(GeneralModule.PLUGIN_EXPORT_NAME);
        EmfProductResourceIdCustomize convert = (export instanceof EmfProductResourceIdCustomize)
                ? (EmfProductResourceIdCustomize) export : DEFAULT_CONVERT;
        // A newly exported mapping is initialised once, when first handed out.
        if (convert != current)
        {
            convert.initialize();
            current = convert;
        }
        return current;
    }
}
