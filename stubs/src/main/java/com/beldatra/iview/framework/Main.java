/*
 * Stand-in for the host framework's main program (the client framework that loads the modules is
 * not in the repo). It opens the main window with its menu bar and status bar, serves the host
 * references, then creates and initialises the modules of the module list (classpath file
 * modules.list: one "name class" line per module, in load order). exitTerminal() stops them.
 */
package com.beldatra.iview.framework;

import java.awt.BorderLayout;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import com.beldatra.external.general.adapter.message.GeneralInterface;
import com.beldatra.iview.communicate.CommManageService;
import com.beldatra.external.sm.adapter.message.EmfSecurityInterface;
import com.beldatra.iview.framework.menumanagement.MenuManager;
import com.beldatra.iview.framework.modulemanagement.BaseModule;
import com.beldatra.iview.framework.modulemanagement.ModuleManager;
import com.beldatra.iview.framework.statusbarmanagement.StatusBarManager;
import com.beldatra.iview.framework.systemsettingsmanagement.SystemSettingsManager;
import com.beldatra.iview.framework.util.FrameworkGlobalInfo;
import com.beldatra.iview.framework.windowmanagement.InternalFrame;
import com.beldatra.iview.framework.windowmanagement.WindowManager;
import com.beldatra.iview.util.log.IviewLogger;

public class Main {

	private static final IviewLogger LOGGER = IviewLogger.getLogger(Main.class);

	public static final String MODULE_LIST = "modules.list";

	/** The general module's name in the module list. */
	public static final String GENERAL_MODULE = "com.beldatra.adapter.message.general";

	private static Main instance;

	private final ModuleManager moduleManager = new ModuleManager();

	private final List<BaseModule> started = new ArrayList<BaseModule>();

	private JFrame mainFrame;

	private JMenuBar menuBar;

	private MenuManager menuManager;

	private StatusBarManager statusBarManager;

	private SystemSettingsManager settingsManager;

	private WindowManager windowManager;

	public static void main(String[] args) {
		start();
	}

	/** Opens the main window and starts the modules of the module list. */
	public static synchronized Main start() {
		instance = new Main();
		try {
			SwingUtilities.invokeAndWait(instance::createMainFrame);
		} catch (InterruptedException | InvocationTargetException e) {
			throw new IllegalStateException("Cannot open the main window", e);
		}
		instance.startModules();
		return instance;
	}

	public static Main instance() {
		return instance;
	}

	public ModuleManager getModuleManager() {
		return moduleManager;
	}

	public JFrame getMainFrame() {
		return mainFrame;
	}

	public WindowManager getWindowManager() {
		return windowManager;
	}

	public StatusBarManager getStatusBarManager() {
		return statusBarManager;
	}

	private void createMainFrame() {
		mainFrame = new JFrame("Network Management Client");
		mainFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		mainFrame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				exitTerminal();
			}
		});
		menuBar = new JMenuBar();
		JMenu fileMenu = menu("FileMenu", "File");
		item(fileMenu, "Print", "Print");
		item(fileMenu, "Print_Preview", "Print Preview");
		item(fileMenu, "Page_Setup", "Page Setup");
		fileMenu.addSeparator();
		item(fileMenu, "Exit", "Exit").addActionListener(e -> exitTerminal());

		JMenu windowMenu = menu("WindowMenu", "Window");
		item(windowMenu, "New_Printable", "New Printable Window").addActionListener(
				e -> windowManager.addWindow(newWindow("Printable window", true, true)));
		item(windowMenu, "New_Plain", "New Plain Window").addActionListener(
				e -> windowManager.addWindow(newWindow("Plain window", false, false)));

		JMenu settingsMenu = menu("SettingsMenu", "Settings");
		item(settingsMenu, "System_Settings", "System Settings...").addActionListener(
				e -> settingsManager.showSettingsDialog(mainFrame).setVisible(true));
		JMenu toolsMenu = menu("ToolsMenu", "Tools");
		item(toolsMenu, "Security_Management", "Security Management...").addActionListener(
				e -> ((EmfSecurityInterface) moduleManager.getLocalModule(
						FrameworkGlobalInfo.ModuleName.SECURITY_MANAGER_NAME)).startUserManagerFrm());
		item(toolsMenu, "Dump_Setting", "Dump Settings...").addActionListener(
				e -> generalModule().openDumpSetDlg());
		item(toolsMenu, "Manual_Dump", "Manual Dump...").addActionListener(
				e -> generalModule().openManualDumpDlg());

		JDesktopPane desktop = new JDesktopPane();
		windowManager = new WindowManager(desktop);
		menuManager = new MenuManager("mainMenu", menuBar);
		statusBarManager = new StatusBarManager();
		statusBarManager.addItem("NotificationMessageItem");
		settingsManager = new SystemSettingsManager();

		moduleManager.addReference("mainmenumanager", menuManager);
		moduleManager.addReference("mainstatusbarmanager", statusBarManager);
		moduleManager.addReference("mainsystemsettingmanager", settingsManager);
		moduleManager.addReference("communicateservice", new CommManageService());

		mainFrame.setJMenuBar(menuBar);
		mainFrame.getContentPane().add(desktop, BorderLayout.CENTER);
		mainFrame.getContentPane().add(statusBarManager.getComponent(), BorderLayout.SOUTH);
		mainFrame.setSize(1024, 700);
		mainFrame.setVisible(true);
	}

	private GeneralInterface generalModule() {
		return (GeneralInterface) moduleManager.getLocalModule(GENERAL_MODULE);
	}

	private JMenu menu(String name, String text) {
		JMenu menu = new JMenu(text);
		menu.setName(name);
		menuBar.add(menu);
		return menu;
	}

	/** Adds a named item to the menu. */
	public static JMenuItem item(JMenu menu, String name, String text) {
		JMenuItem item = new JMenuItem(text);
		item.setName(name);
		menu.add(item);
		return item;
	}

	private static InternalFrame newWindow(String title, boolean printable, boolean previewable) {
		InternalFrame frame = new InternalFrame(title, printable, previewable);
		frame.setSize(300, 200);
		return frame;
	}

	private void startModules() {
		for (String[] entry : readModuleList()) {
			try {
				BaseModule module = (BaseModule) Class.forName(entry[1])
						.getConstructor(ModuleManager.class).newInstance(moduleManager);
				moduleManager.addModule(entry[0], module);
				module.initialize();
				started.add(module);
				LOGGER.info("Module started: " + entry[0]);
			} catch (Throwable t) {
				LOGGER.error("Module failed to start: " + entry[0], t);
			}
		}
	}

	private static List<String[]> readModuleList() {
		List<String[]> list = new ArrayList<String[]>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				Main.class.getClassLoader().getResourceAsStream(MODULE_LIST), StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				line = line.trim();
				if (line.length() > 0 && !line.startsWith("#")) {
					list.add(line.split("\\s+"));
				}
			}
		} catch (Exception e) {
			LOGGER.error("Cannot read the module list " + MODULE_LIST, e);
		}
		return list;
	}

	/** Stops the modules in reverse order and closes the main window. */
	public synchronized void shutdown() {
		List<BaseModule> modules = new ArrayList<BaseModule>(started);
		Collections.reverse(modules);
		started.clear();
		for (BaseModule module : modules) {
			try {
				module.stop();
			} catch (Throwable t) {
				LOGGER.error("Module failed to stop: " + module.getModuleName(), t);
			}
		}
		if (mainFrame != null) {
			mainFrame.dispose();
		}
	}

	/** Stops the modules and ends the program. */
	public void exitTerminal() {
		shutdown();
		System.exit(0);
	}
}
