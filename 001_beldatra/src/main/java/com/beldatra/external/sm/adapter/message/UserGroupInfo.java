package com.beldatra.external.sm.adapter.message;

import java.util.HashMap;

/**
 * A user group as the security adapter reports it: ID, and (as requested) name, members and
 * managing users (user ID to user name).
 */
public class UserGroupInfo {

	private int m_iGroupID;

	private String m_strGroupName;

	private HashMap<Integer, String> m_userInfoMap;

	private HashMap<Integer, String> m_groupManagerUserInfoMap;

	public UserGroupInfo(int iGroupID) {
		m_iGroupID = iGroupID;
	}

	public String getGroupName() {
		return m_strGroupName;
	}

	public void setGroupName(String strGroupName) {
		m_strGroupName = strGroupName;
	}

	public HashMap<Integer, String> getUserInfoMap() {
		return m_userInfoMap;
	}

	public void setUserInfoMap(HashMap<Integer, String> userInfoMap) {
		m_userInfoMap = userInfoMap;
	}

	public HashMap<Integer, String> getGroupManagerUserInfoMap() {
		return m_groupManagerUserInfoMap;
	}

	public void setGroupManagerUserInfoMap(HashMap<Integer, String> groupManagerUserInfoMap) {
		m_groupManagerUserInfoMap = groupManagerUserInfoMap;
	}
}
