package com.beldatra.external.sm.util;

import com.beldatra.iview.framework.pluginmanagement.PluginResourceManager;
import com.beldatra.iview.util.log.IviewLogger;

import java.util.ResourceBundle;

/**
 * Description:EmfSecurityRes contain the getString method.
 */
public final class EmfSecurityRes {
    public static final String SOURCE_CONFIG_FILE = "security/resources/EmfUserRes";

    public static final ResourceBundle bundleRes = PluginResourceManager.getResourceBundleFromPropertyFile(
            "com.beldatra.adapter.message.sm", "EmfUserRes");
    private static IviewLogger logger = TraceProxy.getLogger(EmfSecurityRes.class);

    private EmfSecurityRes() {
    }

    /**
     * @param key
     *            String
     * @return a String that key is mapped
     */
    public static final String getString(String key) {
        // Unlike EmfLogResourceManager, a failed lookup is logged as an error before the untrimmed
        // key is returned. A null key returns null.
        String value = "";
        try {
            value = bundleRes.getString(key.trim());
        } catch (Exception e) {
            logger.error(e, e);
            // the key itself is returned when it can not be found in the resource file
            return key;
        }
        return value;
    }

    
    /**
     * get ErrorInfo From ErrorCode.
     * 
     * @param errCode
     *            ErrorCode.
     * @return String ErrorInfo.
     */
    public static String getErrorinfoFromErrorCode(String errCode) {
        // This returns "" until an IExternalMethod is registered with ExternalMethodInvoker.
        return ExternalMethodInvoker.getErrorinfoFromErrorCode(errCode);
    }

    /**
     * get ErrorInfo From ErrorCode.
     * 
     * @param lErrorCode
     *            long ErrorCode.
     * @return String ErrorInfo.
     */
    public static String getErrorinfoFromErrorCode(long lErrorCode) {
        // This returns "" until an IExternalMethod is registered with ExternalMethodInvoker.
        return ExternalMethodInvoker.getErrorinfoFromErrorCode(lErrorCode);
    }
}
