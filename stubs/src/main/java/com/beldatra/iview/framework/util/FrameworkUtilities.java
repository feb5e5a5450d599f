/*
 * Stand-in for the host framework's access to the main window and its managers.
 */
package com.beldatra.iview.framework.util;

import javax.swing.JFrame;

import com.beldatra.iview.framework.Main;
import com.beldatra.iview.framework.statusbarmanagement.StatusBarManager;
import com.beldatra.iview.framework.windowmanagement.WindowManager;

public class FrameworkUtilities {

	/** The main frame, or null before the program has opened it. */
	public static JFrame getMainFrame() {
		return Main.instance() == null ? null : Main.instance().getMainFrame();
	}

	public static WindowManager getWindowManager() {
		return Main.instance().getWindowManager();
	}

	public static StatusBarManager getStatusBarManager() {
		return Main.instance().getStatusBarManager();
	}
}
