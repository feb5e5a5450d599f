/*
 * Forwards a request to copy lower-level resource grants for a user through one lazily created
 * manager; the remote call's outcome is only logged, never returned to the caller.
 */
package com.beldatra.imap.security.data.res;

import com.beldatra.external.sm.client.mgr.interfaces.ICopySubRes;
import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.imap.security.util.RpcInvoker;
import com.beldatra.iview.util.log.IviewLogger;

public class CopySubResManager implements ICopySubRes{
	private static IviewLogger log = TraceProxy.getLogger(CopySubResManager.class);
	private static CopySubResManager instance = null;
	private CopySubResManager(){
	}
	
	public static CopySubResManager getInstance() {
		if (null == instance) {
			instance = new CopySubResManager();
		}
		return instance;
	}

	@Override
	public void copySubRes(int iParaUserID, final int[] iParaSubResId, boolean bTraceSubRes) {
		try {
			// Success is logged only when the remote call returns true; a false result passes
			// silently, and any exception is logged as a warning instead of propagating.
			if (RpcInvoker.getInstance().copySubResGrantRecord(iParaUserID, iParaSubResId, bTraceSubRes)) {
				CopySubResManager.log.info("CopySubResManager | Copy lower-level resource success.");
			}
		} catch (Exception e) {
			CopySubResManager.log.warn("CopySubResManager | Exception while copy lower-level resource.",e);
		}
	}
}
