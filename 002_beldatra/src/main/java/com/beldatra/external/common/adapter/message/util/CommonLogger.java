/*
 * Routes the adapter modules' debug, warn and error messages through a single IviewLogger created
 * for this class.
 */
package com.beldatra.external.common.adapter.message.util;

import com.beldatra.iview.util.log.IviewLogger;

/**
 * The adapter modules' log, written through the host's logger.
 */
public class CommonLogger
{
    private static final IviewLogger logger = IviewLogger.getLogger(CommonLogger.class);

    public static void debug(String s)
    {
        logger.debug(s);
    }

    public static void debug(String s, Throwable e)
    {
        // Only the throwable's toString is appended here, so a debug entry carries no stack trace;
        // warn and error hand the throwable itself to the logger.
        logger.debug(s + ": " + e);
    }

    public static void warn(String s)
    {
        logger.warn(s);
    }

    public static void warn(String s, Throwable e)
    {
        logger.warn(s, e);
    }

    public static void error(String s)
    {
        logger.error(s);
    }

    public static void error(String s, Throwable e)
    {
        logger.error(s, e);
    }
}
