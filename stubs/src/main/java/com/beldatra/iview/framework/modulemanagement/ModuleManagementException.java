/*
 * Stand-in for the host framework's module exception (the client framework is not in the repo).
 */
package com.beldatra.iview.framework.modulemanagement;

public class ModuleManagementException extends Exception {

	private static final long serialVersionUID = 1L;

	public ModuleManagementException(String message) {
		super(message);
	}
}
