package com.beldatra.imap.common.commoninterface.security;

/**
 * Writes operation (audit) logs to the server.
 */
public interface EmfLogInterface {

	/**
	 * @return one code per record: 0 written, -1 rejected or failed
	 */
	int[] batchWriteLog(LogInfo[] logInfoList);

	void clear();
}
