/*
 * Stand-in for the security-management client's sub-resource row bean.
 */
package com.beldatra.external.sm.client.mgr.common;

public class SubRes {

	public String oid;

	public String state;

	public int subResType;

	public SubRes(String oid, String state) {
		this.oid = oid;
		this.state = state;
	}
}
