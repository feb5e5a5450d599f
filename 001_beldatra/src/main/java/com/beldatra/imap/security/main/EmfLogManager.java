/*
 * Writes a batch of audit log entries, one remote writeAudit request per entry, after checking
 * each entry's fields and looking up its operation, level and category. Entries fail
 * independently: a failure marks only that entry with -1 and the loop moves on. The terminal, user
 * name and user type come from the current session. A single lazily created instance is held
 * statically; clear() drops it so the next getInstance() builds a new one.
 */
package com.beldatra.imap.security.main;

import com.beldatra.external.dsf.base.rpc.DataTable;
import com.beldatra.external.dsf.base.rpc.RpcNaming;
import com.beldatra.external.dsf.base.rpc.RpcRequest;
import com.beldatra.external.sm.client.base.SessionService;
import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.imap.common.commoninterface.security.EmfLogInterface;
import com.beldatra.imap.common.commoninterface.security.LogInfo;
import com.beldatra.imap.security.util.EmfSecurityConstant;
import com.beldatra.imap.security.util.RpcInvoker;
import com.beldatra.iview.util.log.IviewLogger;

/**
 * 实现Trace接口，封装Log接口
 * 
 */
public class EmfLogManager implements EmfLogInterface {
	IviewLogger logger = TraceProxy.getLogger(EmfLogManager.class);

	private static EmfLogManager instance = null;

	public static EmfLogManager getInstance() {
		if (null == instance) {
			instance = new EmfLogManager();
		}

		return instance;
	}

	private EmfLogManager() {
		instance = this;
	}
	
	/**
	 * Returns one code per entry, in input order: 0 means written, -1 means rejected or failed. An
	 * entry whose type lookup returns null is skipped with -1.
	 */
	public int[] batchWriteLog(LogInfo[] logInfoList){
		int[] errorCode = new int[logInfoList.length];
		
		for (int count = 0; count < logInfoList.length; count++) {
			try {
				DataTable auditEntry = new DataTable("auditEntry");
				auditEntry.setColumns(new String[] { "addInfo","user", "logLevel", "oper", "result", "target","terminal" ,"userType" });
				// The returned array is read by position: index 0 is the operation name, 1 the
				// level, 2 the category.
				String[] logTypeInfo = RpcInvoker.getInstance().getLogTypeInfo( logInfoList[count].getOTID(), logInfoList[count].getOTSID(), logInfoList[count].getCmdID());
				if (null == logTypeInfo){
					logger.warn("Write log failed. OTID:"+logInfoList[count].getOTID() + ", OTSID:" + logInfoList[count].getOTSID() + ", CmdID:" + logInfoList[count].getCmdID());
					errorCode[count] = -1;
					continue;
				}
				String oper = logTypeInfo[0];
				String target = logInfoList[count].getOperteObject();
				if(null == oper || oper.equals("")){
					errorCode[count] = -1;
					continue;
				}
				if(null ==target || target.equals("") 
					|| target.length()>255 || target.contains(" ")){
					//如果target为空、长度大于255或含有空格，则返回-1
					errorCode[count] = -1;
					continue;
				}
				// A null description throws here and is caught below, giving -1.
				if (logInfoList[count].getOperDesc().length() > 4096){
					errorCode[count] = -1;
					continue;
				}
				int result = logInfoList[count].getResult();
				// Maps the caller's result code: 0 stays 0, 1 becomes 2, any other value becomes
				// 1.
				switch (result){
				case 0:
					break;
				case 1:
					result = 2;
					break;
				default:
					result = 1;
					break;
				}
		
				String terminal = SessionService.getInstance().getCurTerminalID();
				// Keeps the part before the first colon, e.g. "host:1234" becomes "host"; a
				// terminal ID without a colon throws and the entry gets -1.
				terminal = terminal.substring(0, terminal.indexOf(":"));
				// Inverts the level from the lookup, e.g. 1 becomes 2; a non-numeric value throws
				// and marks the entry -1.
				int level = 3 - Integer.parseInt(logTypeInfo[1]);
				auditEntry.add(new Object[] {logInfoList[count].getOperDesc(),SessionService.getInstance().getCurUserName(),level,oper,result,target,terminal ,SessionService.getInstance().getCurUser().userType});
				// OTID 201 且 OTSID 2 的日志类型为43，其余为42
				int logType = 42;
				if (logInfoList[count].getOTID() == EmfSecurityConstant.N2000_TYPE && logInfoList[count].getOTSID() == EmfSecurityConstant.SECURITY_SUBTYPE){
					logType = 43;
				}
				RpcRequest req = RpcNaming.createRequest("log.ds.base.writeAudit");
				req.addArgument("category", logTypeInfo[2]);
				req.addTable(auditEntry);
				req.addArgument("logType", logType);
				req.invoke();
				errorCode[count] = 0;
		
			} catch (Exception ex) {
				logger.trace("Write log "+ count + "failed!");
				errorCode[count] = -1;
			}
		
		}

		
		return errorCode;
	}

	@Override
	public void clear() {
		instance = null;
	}
}
