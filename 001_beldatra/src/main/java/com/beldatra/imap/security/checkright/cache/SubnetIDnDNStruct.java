package com.beldatra.imap.security.checkright.cache;

import java.util.List;

/**
 * 子网字段信息。
 **/
public class SubnetIDnDNStruct {
	/**
	 * 子网UUID
	 */
	public String oid;
	/**
	 * 关联设备策略id。
	 */
	public List<Integer> subnetDeviceSetIds;
	/**
	 * 子网DN。
	 */
	public String[] subnetDNs;
}
