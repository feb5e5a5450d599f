/*
 * Stand-in for the security-management client module ("securitymanager"): its data source holds
 * the services products hand in, and its security window is a plain window listing the users and
 * their groups.
 */
package com.beldatra.sm.client.mgr;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import com.beldatra.external.dsf.base.rpc.SecurityServer;
import com.beldatra.iview.framework.modulemanagement.BaseModule;
import com.beldatra.iview.framework.modulemanagement.ModuleManager;
import com.beldatra.iview.framework.util.FrameworkUtilities;
import com.beldatra.sm.client.mgr.datasource.DataSource;

public class SecurityModule extends BaseModule {

	private static SecurityModule ref;

	private final DataSource dataSource = new DataSource();

	private JFrame securityFrame;

	public SecurityModule(ModuleManager moduleManager) {
		super(moduleManager);
		ref = this;
	}

	public static SecurityModule getSecuityModuleRef() {
		return ref;
	}

	public String getModuleName() {
		return "securitymanager";
	}

	public DataSource dataSource() {
		return dataSource;
	}

	/** Opens (or brings to front) the security window with the current users. */
	public void showSecurityFrame() {
		SwingUtilities.invokeLater(() -> {
			SecurityServer server = SecurityServer.getInstance();
			int[] ids = server.ids("user.");
			Object[][] rows = new Object[ids.length][];
			for (int i = 0; i < ids.length; i++) {
				StringBuilder groups = new StringBuilder();
				for (int g : server.ints("user." + ids[i] + ".groups")) {
					groups.append(groups.length() == 0 ? "" : ", ").append(server.get("group." + g));
				}
				rows[i] = new Object[] { ids[i], server.get("user." + ids[i]), groups };
			}
			if (securityFrame == null) {
				securityFrame = new JFrame("Security Management");
				securityFrame.setSize(420, 260);
				securityFrame.setLocationRelativeTo(FrameworkUtilities.getMainFrame());
			}
			securityFrame.getContentPane().removeAll();
			securityFrame.getContentPane().add(new JScrollPane(new JTable(rows, new String[] { "ID", "User", "Groups" })));
			securityFrame.setVisible(true);
			securityFrame.toFront();
		});
	}

	public void stop() {
		if (securityFrame != null) {
			securityFrame.dispose();
		}
	}
}
