/*
 * Stand-in for the host framework's window manager: the internal windows of the main frame.
 */
package com.beldatra.iview.framework.windowmanagement;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class WindowManager {

	private final JDesktopPane desktop;

	public WindowManager(JDesktopPane desktop) {
		this.desktop = desktop;
	}

	public void addWindow(InternalFrame frame) {
		desktop.add(frame);
		frame.setVisible(true);
		try {
			frame.setSelected(true);
		} catch (java.beans.PropertyVetoException e) {
			// not selected
		}
	}

	/** The selected internal window, or null. */
	public JInternalFrame getActiveWindow() {
		return desktop.getSelectedFrame();
	}
}
