/*
 * Stand-in for the host framework's system settings: modules register their settings classes, and
 * the settings dialog shows one tab per registered class.
 */
package com.beldatra.iview.framework.systemsettingsmanagement;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import com.beldatra.iview.util.log.IviewLogger;

public class SystemSettingsManager {

	private static final IviewLogger LOGGER = IviewLogger.getLogger(SystemSettingsManager.class);

	private final Map<Integer, String> settings = new LinkedHashMap<Integer, String>();

	private int nextID = 0;

	/** Registers the settings class; returns its ID for removeSetting. */
	public synchronized int addClientModuleSettings(String settingClass, String helpClass) {
		settings.put(Integer.valueOf(nextID), settingClass);
		return nextID++;
	}

	public synchronized void removeSetting(int id) {
		settings.remove(Integer.valueOf(id));
	}

	/** A new tab for each registered class, in registration order. */
	public synchronized List<ClientModuleSetting> createSettingTabs() {
		List<ClientModuleSetting> tabs = new ArrayList<ClientModuleSetting>();
		for (String cls : settings.values()) {
			try {
				tabs.add((ClientModuleSetting) Class.forName(cls).getDeclaredConstructor().newInstance());
			} catch (Exception e) {
				LOGGER.error("Cannot create settings tab " + cls, e);
			}
		}
		return tabs;
	}

	/** Opens the settings dialog; OK saves every tab. */
	public JDialog showSettingsDialog(Frame owner) {
		final JDialog dlg = new JDialog(owner, "System Settings", true);
		final JTabbedPane tabbed = new JTabbedPane();
		final List<ClientModuleSetting> tabs = createSettingTabs();
		for (ClientModuleSetting tab : tabs) {
			tabbed.addTab(tab.getTitle(), tab);
		}
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> {
			for (ClientModuleSetting tab : tabs) {
				tab.save();
			}
			dlg.dispose();
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> dlg.dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		dlg.getContentPane().add(tabbed, BorderLayout.CENTER);
		dlg.getContentPane().add(buttons, BorderLayout.SOUTH);
		dlg.setSize(480, 320);
		dlg.setLocationRelativeTo(owner);
		return dlg;
	}
}
