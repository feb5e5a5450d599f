package com.beldatra.imap.common.commoninterface.security;

/**
 * One operation log record: object type and subtype, command, operated object, description and
 * result (0 success, 1 failure, other partial success).
 */
public class LogInfo {

	private int m_iOTID;

	private int m_iOTSID;

	private int m_iCmdID;

	private String m_strOperteObject;

	private String m_strOperDesc;

	private int m_iResult;

	public LogInfo(int iOTID, int iOTSID, int iCmdID, String strOperteObject, String strOperDesc, int iResult) {
		m_iOTID = iOTID;
		m_iOTSID = iOTSID;
		m_iCmdID = iCmdID;
		m_strOperteObject = strOperteObject;
		m_strOperDesc = strOperDesc;
		m_iResult = iResult;
	}

	public int getOTID() {
		return m_iOTID;
	}

	public int getOTSID() {
		return m_iOTSID;
	}

	public int getCmdID() {
		return m_iCmdID;
	}

	public String getOperteObject() {
		return m_strOperteObject;
	}

	public String getOperDesc() {
		return m_strOperDesc;
	}

	public int getResult() {
		return m_iResult;
	}
}
