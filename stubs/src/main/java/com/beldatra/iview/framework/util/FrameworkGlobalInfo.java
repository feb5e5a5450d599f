/*
 * Stand-in for the host framework's global names.
 */
package com.beldatra.iview.framework.util;

public class FrameworkGlobalInfo {

	public static class ModuleName {
		/** The security adapter module's name (EmfUserManager.getModuleName()). */
		public static final String SECURITY_MANAGER_NAME = "com.beldatra.adapter.message.sm";
	}
}
