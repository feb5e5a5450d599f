/*
 * Stand-in for the host framework's plugin resource access by plugin ID.
 */
package com.beldatra.iview.framework.pluginmanagement;

import java.util.ResourceBundle;

public class PluginResourceManager {

	public static ResourceBundle getResourceBundleFromPropertyFile(String pluginId, String baseName) {
		return PluginManager.getInstance().getPlugin(pluginId).getResource()
				.getResourceBundleFromPropertyFile(baseName);
	}
}
