/*
 * Stand-in for the host framework's plugin manager: one plugin per ID, made on first request.
 */
package com.beldatra.iview.framework.pluginmanagement;

import java.util.HashMap;
import java.util.Map;

public class PluginManager {

	private static final PluginManager INSTANCE = new PluginManager();

	private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();

	public static PluginManager getInstance() {
		return INSTANCE;
	}

	public synchronized Plugin getPlugin(String id) {
		Plugin plugin = plugins.get(id);
		if (plugin == null) {
			plugin = new Plugin();
			plugins.put(id, plugin);
		}
		return plugin;
	}
}
