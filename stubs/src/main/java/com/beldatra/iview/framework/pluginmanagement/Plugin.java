/*
 * Stand-in for the host framework's plugin: its resources and its exports by name.
 */
package com.beldatra.iview.framework.pluginmanagement;

import java.util.HashMap;
import java.util.Map;

public class Plugin {

	private final Resource resource = new Resource();

	private final CommStyleParser commStyleParser = new CommStyleParser();

	private final Map<String, Object> exports = new HashMap<String, Object>();

	public Resource getResource() {
		return resource;
	}

	public CommStyleParser getCommStyleParser() {
		return commStyleParser;
	}

	public void addExport(String name, Object export) {
		exports.put(name, export);
	}

	/** What another plugin exported under this name, or null. */
	public Object getExport(String name) {
		return exports.get(name);
	}
}
