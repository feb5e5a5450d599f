/*
 * Stand-in for the host framework's status bar: named text items at the bottom of the main frame.
 */
package com.beldatra.iview.framework.statusbarmanagement;

import java.awt.FlowLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class StatusBarManager {

	private final JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT));

	private final Map<String, JLabel> items = new HashMap<String, JLabel>();

	public JPanel getComponent() {
		return bar;
	}

	public void addItem(String name) {
		JLabel label = new JLabel(" ");
		label.setBorder(BorderFactory.createLoweredBevelBorder());
		items.put(name, label);
		bar.add(label);
	}

	/** Shows the text in the named item; unknown items are ignored. */
	public void refreshItem(String name, String text) {
		JLabel label = items.get(name);
		if (label != null) {
			label.setText(text);
		}
	}

	public String getItemText(String name) {
		JLabel label = items.get(name);
		return label == null ? null : label.getText();
	}
}
