/*
 * Stand-in for the licence-manager client's licence item values.
 */
package com.beldatra.external.lm.client.interfaces;

public class LicItemInfo {

	public LicItem item;

	public String name;

	public String productName;

	public long maxValue;

	public long usedValue;

	public int hasDetail;

	public long ulBeyondTime;
}
