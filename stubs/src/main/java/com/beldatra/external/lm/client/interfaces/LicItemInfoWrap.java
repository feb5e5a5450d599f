/*
 * Stand-in for the licence-manager client's licence item wrapper with its detail text.
 */
package com.beldatra.external.lm.client.interfaces;

public class LicItemInfoWrap {

	public LicItemInfo licItemInfo;

	/** "name (product): used/max". */
	public String getDetailInfo() {
		return licItemInfo.name + " (" + licItemInfo.productName + "): " + licItemInfo.usedValue + "/"
				+ licItemInfo.maxValue;
	}
}
