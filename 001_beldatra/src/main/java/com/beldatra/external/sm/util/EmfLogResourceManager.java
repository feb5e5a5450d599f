/*
 * Resolves log text from the EmfLogRes bundle, which is loaded once when the class initializes;
 * the key is trimmed before lookup.
 */
package com.beldatra.external.sm.util;

import com.beldatra.iview.framework.pluginmanagement.PluginResourceManager;

import java.util.ResourceBundle;

/**
 * This class is used to manager the resource.
 * 
 */
public class EmfLogResourceManager {

    public static final ResourceBundle res = PluginResourceManager.getResourceBundleFromPropertyFile(
            "com.beldatra.adapter.message.sm", "EmfLogRes");

    public static String getString(String sKey) {
        String value = "";
        try {
            value = res.getString(sKey.trim());
        } catch (Exception exp) {
            // A missing key returns the key untrimmed; a null key fails on trim and returns null.
            return sKey;
        }
        return value;
    }
}
