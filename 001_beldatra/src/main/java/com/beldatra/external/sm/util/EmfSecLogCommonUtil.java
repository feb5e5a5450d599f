package com.beldatra.external.sm.util;

/**
 * This class is Common Util class used in Log Component.
 * 
 */
public class EmfSecLogCommonUtil {

	/**
	 * get operation name
	 * 
	 * @param CmdCode
	 *            int
	 * @return the operation name
	 */
	public static String getCmdNameFromCmdCode(int CmdCode) {
		// This goes through RpcInvoker to ExternalMethodInvoker, so it returns "" until an
		// IExternalMethod is registered there.
		return RpcInvoker.getInstance().getCmdName(CmdCode);
	}

	/**
	 * get operation name, when using this method ,need using the interface
	 * IServiceRegister
	 * 
	 * @param iMainType
	 * @param iSubType
	 * @param CmdCode
	 * @return the operation name of this CmdCode
	 */
	public static String getCmdNameFromCmdCode(int iMainType, int iSubType, int CmdCode) {
		// This returns "" until an IExternalMethod is registered with ExternalMethodInvoker.
		return RpcInvoker.getInstance().getCmdNameEx(iMainType, iSubType, CmdCode);
	}
}
