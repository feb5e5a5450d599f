/*
 * Stand-in for the sign-in client's RPC helper: the user names and IDs, all of them or only the
 * users the signed-in user manages.
 */
package com.beldatra.sm.client.base.common;

import java.util.HashMap;
import java.util.Map;

import com.beldatra.external.dsf.base.rpc.SecurityServer;
import com.beldatra.external.sm.client.base.SessionService;
import com.beldatra.sm.client.mgr.SecurityManagerProxy;

public class RpcInvoker {

	private static final RpcInvoker INSTANCE = new RpcInvoker();

	public static RpcInvoker getInstance() {
		return INSTANCE;
	}

	public Map<String, Integer> getAllUserNameIDs(boolean checkRight) throws Exception {
		Map<String, Integer> result = new HashMap<String, Integer>();
		int me = SessionService.getInstance().getCurUser().id;
		for (int id : SecurityServer.getInstance().ids("user.")) {
			if (!checkRight || id == me || SecurityManagerProxy.getInstance().isManagedUser(me, id)) {
				result.put(SecurityServer.getInstance().get("user." + id), id);
			}
		}
		return result;
	}
}
