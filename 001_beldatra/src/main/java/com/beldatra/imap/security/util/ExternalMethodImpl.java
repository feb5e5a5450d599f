package com.beldatra.imap.security.util;

import com.beldatra.external.sm.util.IExternalMethod;

import java.util.Map;

/**
 * Implementation of the com.beldatra.external.sm.util.IExternalMethod interface
 * offering functions for external use.
 */

public class ExternalMethodImpl implements IExternalMethod {

	public String getErrorinfoFromErrorCode(String errCode) {
		return com.beldatra.log.client.common.errorcode.ErrorCodeMgr
				.getErrorinfoFromErrorCode(errCode);
	}

	public String getErrorinfoFromErrorCode(long errorCode) {
		return com.beldatra.log.client.common.errorcode.ErrorCodeMgr
				.getErrorinfoFromErrorCode(errorCode);
	}

	/**
	 * Any exception from the remote call propagates to the caller unchanged.
	 */
	public Map<Integer,String> getAllUserNameAndIDOfNotAdminGroup() throws Exception {
		return RpcInvoker.getInstance().getAllUserNameAndIDOfNotAdminGroup();
	}
	
	/**
	 * Get Command name from command code
	 * @param cmdCode cmd code
	 * @return command name for above
	 */
	public String getCmdName(int cmdCode) {
		return RpcInvoker.getInstance().getCmdName(cmdCode);
	}
	
	/**
	 * Get Command name from mainType,subType,cmdCode
	 * @param mainType main type
	 * @param subType sub type
	 * @param cmdCode cmd code
	 * @return command name for above
	 */
	public String getCmdNameEx(int mainType,int subType,int cmdCode){
		return RpcInvoker.getInstance().getCmdNameEx(mainType,subType, cmdCode);
	}
}
