/*
 * Stand-in for the host framework's screen helper.
 */
package com.beldatra.iview.util;

import java.awt.Component;

public class ScreenToolKit {

	/** Centres the window on the screen. */
	public static void centerLocateToScreen(Component window) {
		java.awt.Dimension screen = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		window.setLocation((screen.width - window.getWidth()) / 2, (screen.height - window.getHeight()) / 2);
	}
}
