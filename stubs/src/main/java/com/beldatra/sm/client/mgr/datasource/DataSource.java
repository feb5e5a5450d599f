/*
 * Stand-in for the security-management client's data source: holds the services products hand in
 * (the sub-resource copier).
 */
package com.beldatra.sm.client.mgr.datasource;

import com.beldatra.external.sm.client.mgr.interfaces.ICopySubRes;

public class DataSource {

	private final IntfMgr intfMgr = new IntfMgr();

	public IntfMgr getIntfMgr() {
		return intfMgr;
	}

	public static class IntfMgr {

		private ICopySubRes copySubRes;

		public void setCopySubResIntf(ICopySubRes copySubRes) {
			this.copySubRes = copySubRes;
		}

		public ICopySubRes getCopySubResIntf() {
			return copySubRes;
		}
	}
}
