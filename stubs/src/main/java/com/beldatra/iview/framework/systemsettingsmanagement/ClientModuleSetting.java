/*
 * Stand-in for the host framework's contract of a module's settings tab: a panel with a public
 * no-argument constructor that saves its values when the settings dialog is confirmed.
 */
package com.beldatra.iview.framework.systemsettingsmanagement;

import javax.swing.JPanel;

public abstract class ClientModuleSetting extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The tab's title. */
	public abstract String getTitle();

	/** Saves the values shown. */
	public abstract void save();
}
