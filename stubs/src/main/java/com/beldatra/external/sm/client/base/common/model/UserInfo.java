/*
 * Stand-in for the sign-in client's user bean (the security-management client is not in the repo).
 */
package com.beldatra.external.sm.client.base.common.model;

import java.util.Calendar;

public class UserInfo {

	public int id;

	public String name;

	public int userType;

	public UserInfo() {
	}

	public UserInfo(int id, String username, String desc, int userType, byte[] password, Calendar startDate,
			Calendar endDate, Calendar startTime, Calendar endTime, int[] weekDays, boolean accountValid,
			boolean ignoreDuration, boolean lock, int pwdValidDays, boolean online, long loginTime,
			long logoutTime, String terminal, long pwdChangeDate, short pwdStatus) {
		this.id = id;
		this.name = username;
		this.userType = userType;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUserName() {
		return name;
	}
}
