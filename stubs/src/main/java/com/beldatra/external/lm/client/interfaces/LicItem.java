/*
 * Stand-in for the licence-manager client's licence item key.
 */
package com.beldatra.external.lm.client.interfaces;

public class LicItem {

	public int nItemType;

	public String strFeature;

	public String strItem;
}
