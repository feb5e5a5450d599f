package com.beldatra.external.sm.util;

import com.beldatra.iview.util.log.IviewLogger;

import java.util.Map;

/**
 * This class is used to make the invoker manager.
 * 
 */
public class ExternalMethodInvoker {

    private static IviewLogger logger = TraceProxy.getLogger(ExternalMethodInvoker.class);

    /**
     * This process-wide delegate stays null until setIExternalMathed is called, and every method
     * below falls back while it is null.
     */
    private static IExternalMethod externalMethod = null;

    /**
     * set IExternalMathed instance,other method of this class will be invoked by externalMethod.
     * 
     * @param errorCodeMgr
     *            IExternalMathed
     */
    public static void setIExternalMathed(IExternalMethod errorCodeMgr) {
        // This replaces any earlier delegate, and passing null restores the fallback results.
        logger.debug("errorCodeMgr set");
        externalMethod = errorCodeMgr;
    }

    /**
     * get ErrorInfo From ErrorCode.
     * 
     * @param errCode
     *            ErrorCode.
     * @return String ErrorInfo.
     */
    public static String getErrorinfoFromErrorCode(String errCode) {
        // String lookups return "" rather than null when no delegate is registered, which looks
        // the same as an empty message except in the debug log.
        if (null == externalMethod) {
            logger.debug("externalMethod is null");
            return "";
        }
        return externalMethod.getErrorinfoFromErrorCode(errCode);
    }

    /**
     * get ErrorInfo From ErrorCode.
     * 
     * @param lErrorCode
     *            long ErrorCode.
     * @return String ErrorInfo.
     */
    public static String getErrorinfoFromErrorCode(long lErrorCode) {
        if (null == externalMethod) {
            logger.debug("externalMethod is null");
            return "";
        }
        return externalMethod.getErrorinfoFromErrorCode(lErrorCode);
    }

    /**
     * Invoker the getAllUserNameAndIDOfNotAdminGroup method.
     * 
     * @return the return of the getAllUserNameAndIDOfNotAdminGroup method of externalMethod
     * @throws Exception
     *             exception
     */
    public static Map<Integer, String> getAllUserNameAndIDOfNotAdminGroup() throws Exception {
        // Here the fallback is null, not an empty map, so callers must check for null.
        if (null == externalMethod) {
            logger.debug("externalMethod is null");
            return null;
        }
        return externalMethod.getAllUserNameAndIDOfNotAdminGroup();
    }

    /**
     * get operation name.
     * 
     * @param CmdCode
     *            int
     * @return the operation name
     */
    public static String getCmdName(int CmdCode) {
        // This returns "" when no delegate is registered.
        if (null == externalMethod) {
            logger.debug("externalMethod is null");
            return "";
        }
        return externalMethod.getCmdName(CmdCode);
    }

    /**
     * get operation name, when using this method ,need using the interface IServiceRegister.
     * 
     * @param iMainType
     *            the main type
     * @param iSubType
     *            the sub type
     * @param CmdCode
     *            the operation name of this CmdCode
     * @return the operation name
     */
    public static String getCmdNameEx(int iMainType, int iSubType, int CmdCode) {
        // This returns "" when no delegate is registered.
        if (null == externalMethod) {
            logger.debug("externalMethod is null");
            return "";
        }
        return externalMethod.getCmdNameEx(iMainType, iSubType, CmdCode);
    }
}
