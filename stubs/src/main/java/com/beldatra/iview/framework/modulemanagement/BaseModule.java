/*
 * Stand-in for the host framework's module base class.
 */
package com.beldatra.iview.framework.modulemanagement;

import com.beldatra.iview.util.log.IviewLogger;

public class BaseModule {

	protected ModuleManager moduleManager;

	/** Throws nothing: GeneralModule's constructor declares no exception. */
	public BaseModule(ModuleManager moduleManager) {
		this.moduleManager = moduleManager;
	}

	public void initialize() {
	}

	public void stop() {
	}

	public String getModuleName() {
		return getClass().getName();
	}

	public ModuleManager getModuleManager() {
		return moduleManager;
	}

	public Object getLocalModule(String name) {
		return moduleManager.getLocalModule(name);
	}

	public Object getLocalReference(String name) throws ModuleManagementException {
		return moduleManager.getLocalReference(name);
	}

	/** Writes a module message to the framework's log. */
	public void addMessage(String message) {
		IviewLogger.getLogger(getClass()).info(message);
	}
}
