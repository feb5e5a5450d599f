/*
 * Stand-in for the host framework's option pane (message and confirm dialogs with a title).
 */
package com.beldatra.iview.util;

import java.awt.Component;

import javax.swing.JOptionPane;

public class OptionPane {

	public static void showMessageDialog(Component parent, String message, String title, int messageType) {
		JOptionPane.showMessageDialog(parent, message, title, messageType);
	}

	public static int showConfirmDialog(Component parent, String message, String title, int optionType) {
		return JOptionPane.showConfirmDialog(parent, message, title, optionType);
	}
}
