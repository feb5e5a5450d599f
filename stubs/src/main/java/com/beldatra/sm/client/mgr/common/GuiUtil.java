/*
 * Stand-in for the security-management client's GUI helper.
 */
package com.beldatra.sm.client.mgr.common;

public class GuiUtil {

	private static final GuiUtil INSTANCE = new GuiUtil();

	public static GuiUtil getInstance() {
		return INSTANCE;
	}
}
