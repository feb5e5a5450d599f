/*
 * Stand-in for the security-management client's resource centre.
 */
package com.beldatra.sm.client.mgr.common;

public class ResCenter {

	private static final ResCenter INSTANCE = new ResCenter();

	public static ResCenter getInstance() {
		return INSTANCE;
	}
}
