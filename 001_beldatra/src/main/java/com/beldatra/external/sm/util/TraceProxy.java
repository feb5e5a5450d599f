package com.beldatra.external.sm.util;

import com.beldatra.iview.util.log.IviewLogger;

public class TraceProxy {

    /**
     * Gets ASN logger.
     * 
     * @param cls
     *            cls.
     * @return ASN logger.
     */
    public static IviewLogger getLogger(Class<?> cls) {
        // Every logger from here gets the same fixed "SMASN" argument, whatever the class.
        return IviewLogger.getLogger(cls, "SMASN");
    }
}
