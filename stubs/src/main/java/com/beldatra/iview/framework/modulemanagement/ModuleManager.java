/*
 * Stand-in for the host framework's module manager: holds the started modules and the host
 * references by name.
 */
package com.beldatra.iview.framework.modulemanagement;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModuleManager {

	private final Map<String, BaseModule> modules = new LinkedHashMap<String, BaseModule>();

	private final Map<String, Object> references = new LinkedHashMap<String, Object>();

	public void addModule(String name, BaseModule module) {
		modules.put(name, module);
	}

	public void addReference(String name, Object reference) {
		references.put(name, reference);
	}

	/** The module registered under this name, or null. */
	public Object getLocalModule(String name) {
		return modules.get(name);
	}

	/** A host reference, else a module registered under this name. */
	public Object getLocalReference(String name) throws ModuleManagementException {
		Object ref = references.containsKey(name) ? references.get(name) : modules.get(name);
		if (ref == null) {
			throw new ModuleManagementException("No reference named " + name);
		}
		return ref;
	}
}
