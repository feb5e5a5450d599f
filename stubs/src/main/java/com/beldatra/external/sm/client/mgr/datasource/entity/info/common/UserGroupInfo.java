/*
 * Stand-in for the security-management client's user group entity.
 */
package com.beldatra.external.sm.client.mgr.datasource.entity.info.common;

public class UserGroupInfo {

	private final int id;

	public UserGroupInfo(int id) {
		this.id = id;
	}

	public int getID() {
		return id;
	}
}
