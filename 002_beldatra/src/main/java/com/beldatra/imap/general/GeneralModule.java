package com.beldatra.imap.general;

import com.beldatra.external.general.adapter.message.EmfDumpSettingInterface;
import com.beldatra.external.general.adapter.message.EmfManualDumpPanelInterface;
import com.beldatra.external.general.adapter.message.GeneralInterface;
import com.beldatra.imap.common.commoninterface.general.AudioPlayerInterface;
import com.beldatra.imap.common.commoninterface.general.ISoundConfig;
import com.beldatra.imap.common.commoninterface.general.SoundHandler;
import com.beldatra.imap.common.commoninterface.general.sound.IPlayerManager;
import com.beldatra.imap.general.dump.control.DumpSetManager;
import com.beldatra.imap.general.dump.control.ManualDumpManager;
import com.beldatra.imap.general.dump.ui.DumpSetDlg;
import com.beldatra.imap.general.dump.ui.ManualDumpDlg;
import com.beldatra.imap.general.progress.ProgressManager;
import com.beldatra.imap.general.sound.PlayerManager;
import com.beldatra.imap.general.util.AuditionPlayer;
import com.beldatra.iview.commstyle.commandmng.ICommandProcessor;
import com.beldatra.iview.communicate.CommManageService;
import com.beldatra.iview.framework.menumanagement.MenuManager;
import com.beldatra.iview.framework.modulemanagement.BaseModule;
import com.beldatra.iview.framework.modulemanagement.ModuleManager;
import com.beldatra.iview.framework.pluginmanagement.Plugin;
import com.beldatra.iview.framework.pluginmanagement.PluginManager;
import com.beldatra.iview.framework.systemsettingsmanagement.SystemSettingsManager;
import com.beldatra.iview.framework.util.FrameworkUtilities;
import com.beldatra.iview.framework.windowmanagement.InternalFrame;
import com.beldatra.iview.util.ScreenToolKit;
import com.beldatra.iview.util.log.IviewLogger;

import java.awt.Color;
import java.awt.Component;
import java.util.Map;

import javax.swing.JMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Entry point of the general module. Colours, sounds, resources and dump registration are passed
 * on to their singleton handlers; this class itself owns only the File menu hook, the time-mode
 * setting and the player manager.
 */
public class GeneralModule extends BaseModule implements GeneralInterface, ICommandProcessor {
	private static final IviewLogger logger = IviewLogger.getLogger(GeneralModule.class,
			GeneralLog.GENERAL_LOG);

	/**
	 * Set by the constructor and cleared by stop(), so getInstance() returns null before
	 * construction and after shutdown.
	 */
	private static GeneralModule _instance = null;

	/** Menu manager */
	private MenuManager oMenuManager = null;

	/** System setting manager */
	private SystemSettingsManager settingManager = null;

	/** Cmd Manager */
	public CommManageService m_oCommMgr = null;

	/** File Menu */
	private JMenu fileMenu = null;

	/** Manual dump dialog */
	private ManualDumpDlg manualDumpDlg = null;

	/** Menu popup listener */
	private PopupMenuListener m_popupListener = null;

	/**
	 * Stays -1 when the time-mode tab is hidden; stop() passes whatever value is held here to
	 * removeSetting.
	 */
	private int timemodeSettingID = -1;

	private PlayerManager playerManager = null; // sound player manager

	/** PLUGIN ID */
	private static final String PLUGIN_ID = "com.beldatra.adapter.message.general";

	/** PLUGIN EXPORT POINT NAME */
	public static final String PLUGIN_EXPORT_NAME = "EmfProductResourceIdCustomize";

	/**
	 * GeneralModule Constructor.
	 * 
	 * @param moduleManager
	 *            ModuleManager
	 */
	public GeneralModule(ModuleManager moduleManager) {
		super(moduleManager);
		_instance = this;
	}

	/**
	 * Get main instance
	 * 
	 * @return com.beldatra.imap.general.GeneralModule
	 */
	public static GeneralModule getInstance() {
		return _instance;
	}

	/**
	 * Initialize.
	 */
	public void initialize() {

		// Any exception here skips the rest of this block, so fields assigned later, such as
		// oMenuManager and playerManager, stay null.
		try {
			this.m_oCommMgr = (CommManageService) getLocalReference("communicateservice");
			// get system setting manager
			settingManager = (SystemSettingsManager) getLocalReference("mainsystemsettingmanager");

			GeneralColorHandler.getInstance().initColors();
			GeneralSoundHandler.getInstance().initSound();

			// If show time mode tab,initial the time mode
			GeneralTimeModeHandler.getInstance().initTimeMode();
			if (GeneralTimeModeHandler.getInstance().isShowTimeModeTab()) {
				timemodeSettingID = settingManager.addClientModuleSettings(
						EmfGeneralConstant.ClassName.EmfTimeModeSetting_Name,
						EmfGeneralConstant.ClassName.EmfTimeModeSetting_Name);
			}

			// get menu manager
			oMenuManager = (MenuManager) getLocalReference("mainmenumanager");

			playerManager = new PlayerManager();

			// Load the manual dump configuration.
			ManualDumpManager.getInstance().getManualDumpFromXML();

		} catch (Exception ex) {
			// Only logged, so the menu step below still runs.
			logger.trace(ex);
		}

		// Kept in its own block so a menu failure cannot undo the setup above; if oMenuManager is
		// still null, the failure lands here.
		try {
			fileMenu = oMenuManager.getMenu(EmfGeneralConstant.MAIN_MENU, EmfGeneralConstant.SYSTEM_MAIN_MENU);

			m_popupListener = new PopupMenuListener() {

				public void popupMenuCanceled(PopupMenuEvent e) {
				}

				public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				}

				public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
					// Evaluated each time the File menu opens, so the three items follow whichever
					// window is active at that moment. The active window must be an InternalFrame
					// or null; with null all three items are disabled.
					InternalFrame internalFrame = (InternalFrame) FrameworkUtilities
							.getWindowManager().getActiveWindow();
					boolean bPrintableActiveWindow = false;
					boolean bPreviewable = false;
					if (internalFrame != null) {
						bPrintableActiveWindow = internalFrame.isPrintable();
						bPreviewable = internalFrame.isPreviewable();
					}

					setMenuState(EmfGeneralConstant.MAIN_MENU, EmfGeneralConstant.SYSTEM_MAIN_MENU,
							EmfGeneralConstant.PRINT_MENU, bPrintableActiveWindow);
					setMenuState(EmfGeneralConstant.MAIN_MENU, EmfGeneralConstant.SYSTEM_MAIN_MENU,
							EmfGeneralConstant.PRINT_PREVIEW_MENU, bPreviewable);
					// Page setup is offered when either printing or preview is possible.
					setMenuState(EmfGeneralConstant.MAIN_MENU, EmfGeneralConstant.SYSTEM_MAIN_MENU,
							EmfGeneralConstant.PAGESETTING_MENU, bPrintableActiveWindow || bPreviewable);
				}
			};
			// The listener is kept in a field so stop() can remove this same instance.
			fileMenu.getPopupMenu().addPopupMenuListener(m_popupListener);
		} catch (Exception e) {
			logger.trace(e);
		}
	}

	/**
	 * setMenuState
	 * 
	 * @param mainMenuName
	 *            String
	 * @param menuName
	 *            String
	 * @param subMenuItem
	 *            String
	 * @param bEnable
	 *            boolean
	 */
	public void setMenuState(String mainMenuName, String menuName,
			String subMenuItem, boolean bEnable) {
		Component menuItem = oMenuManager.getMenuItem(mainMenuName, menuName,
				subMenuItem);
		// Unknown menu items are ignored. oMenuManager must be set, so this works only between
		// initialize() and stop().
		if (menuItem != null)
			menuItem.setEnabled(bEnable);
	}

	/**
	 * Stop.
	 */
	public void stop() {
		// GeneralSoundHandler and GeneralTimeModeHandler drop their singletons here, so a later
		// getInstance() yields an empty handler that needs initSound() or initTimeMode() again.
		ManualDumpManager.getInstance().stop();
		DumpSetManager.getInstance().stop();
		GeneralSoundHandler.getInstance().stop();
		GeneralColorHandler.getInstance().stop();
		GeneralTimeModeHandler.getInstance().stop();
		ProgressManager.getInstance().stop();
		getAuditionPlayer().stopSound();
		// Must run before settingManager is cleared below.
		settingManager.removeSetting(timemodeSettingID);
		if (playerManager != null) {
			playerManager.exit();
		}

		if (fileMenu != null) {
			fileMenu.getPopupMenu().removePopupMenuListener(m_popupListener);
		}

		// From here on getInstance() returns null.
		_instance = null;
		settingManager = null;
		oMenuManager = null;
		fileMenu = null;
		m_popupListener = null;
	}

	/**
	 * Get the colour according to the key.
	 * 
	 * @param key
	 * @return
	 */
	public Color getColor(String key) {
		return GeneralColorHandler.getInstance().getColor(key);
	}

	/**
	 * Get all colour.
	 * 
	 * @return
	 */
	public Map getAllColor() {
		return GeneralColorHandler.getInstance().getAllColor();
	}

	/**
	 * Return the specified configuration item value that are corresponding to specified key
	 * 
	 * @param key
	 *            the key of sound config
	 * @return the configuration item value that is corresponding to specified key. If cannot find it, return null.
	 */
	public ISoundConfig getSound(String key) {
		return GeneralSoundHandler.getInstance().getSound(key);
	}

	/**
	 * add the extension sound config and default sound info to sound conifg list
	 * 
	 * @param handler
	 *            a sound handler implemented the interface soundhanlder
	 */
	public void registerExtensionSoundHandler(SoundHandler handler) {
		GeneralSoundHandler.getInstance().registerExtensionSoundHandler(handler);
	}

	/**
	 * Open dump setting dialog.
	 */
	public void openDumpSetDlg() {
		// A new dialog with a fixed 540 by 450 size is built on every call, unlike the manual dump
		// dialog, which is cached.
		DumpSetDlg dumpSetDlg = new DumpSetDlg(FrameworkUtilities.getMainFrame(),
				true);
		dumpSetDlg.setSize(540, 450);
		dumpSetDlg.setResizable(false);
		ScreenToolKit.centerLocateToScreen(dumpSetDlg);
		dumpSetDlg.setVisible(true);
	}

	/**
	 * Register the dump setting panel.
	 * 
	 * @param dumpSettingInf
	 *            the EmfDumpSettingInterface
	 * @param strDumpType
	 *            the dump type
	 */
	public boolean registerDumpSetting(EmfDumpSettingInterface dumpSettingInf,
			String strDumpType,String strPreDumpType) {
		return DumpSetManager.getInstance().addDumpSetting(dumpSettingInf,
				strDumpType,strPreDumpType);
	}

	/**
	 * Unregister the dump setting panel.
	 * 
	 * @param strDumpType
	 *            the dump type
	 */
	public boolean unregisterDumpSetting(String strDumpType) {
		return DumpSetManager.getInstance().removeDumpSetting(strDumpType);
	}

	/**
	 * Register the dump setting panel.
	 * 
	 * @param dumpSettingInf
	 *            the EmfDumpSettingInterface
	 * @param strDumpType
	 *            the dump type
	 * 
	 * @return boolean
	 */
	public boolean registerDumpSetting(EmfDumpSettingInterface dumpSettingInf,
			String strDumpType) {
		return DumpSetManager.getInstance().addDumpSetting(dumpSettingInf,
				strDumpType);
	}

	/**
	 * Open manual dump dialog
	 */
	public void openManualDumpDlg() {
		// Created once and reused, so it keeps its state between openings; size and resizability
		// are set only on creation.
		if (manualDumpDlg == null) {
			manualDumpDlg = new ManualDumpDlg(FrameworkUtilities.getMainFrame(),
					true);
			manualDumpDlg.setSize(510, 440);
			manualDumpDlg.setResizable(false);
		}
		manualDumpDlg.setVisible(true);
	}

	/**
	 * Register the manual dump panel.
	 * 
	 * @param manualDumpPanelInf
	 *            the EmfManualDumpPanelInterface
	 * @param strDumpType
	 *            the dump type
	 * 
	 * @return boolean
	 */
	public boolean registerManualDumpPanel(
			EmfManualDumpPanelInterface manualDumpPanelInf, String strDumpType) {
		return ManualDumpManager.getInstance().addManualDump(manualDumpPanelInf,
				strDumpType);
	}

	/**
	 * Register the manual dump panel.
	 * 
	 * @param manualDumpPanelInf
	 *            the EmfManualDumpPanelInterface
	 * @param strDumpType
	 *            the dump type
	 * @param strPreDumpType
	 *            the preceding dump type
	 * 
	 * @return boolean
	 */
	public boolean registerManualDumpPanel(
			EmfManualDumpPanelInterface manualDumpPanelInf, String strDumpType,
			String strPreDumpType) {
		return ManualDumpManager.getInstance().addManualDump(manualDumpPanelInf,
				strDumpType, strPreDumpType);
	}

	/**
	 * Unregister the manual dump panel.
	 * 
	 * @param strDumpType
	 *            the dump type
	 * 
	 * @return boolean
	 */
	public boolean unregisterManualDumpPanel(String strDumpType) {
		return ManualDumpManager.getInstance().removeManualDump(strDumpType);
	}

	/**
	 * The configuration item corresponding to the key whether support or not.
	 * 
	 * @param colorKey
	 *            The key of configuration.
	 * @param supportFlag
	 *            boolean
	 */
	public void setShowSpecifyColor(String colorKey, boolean supportFlag) {
		GeneralSeverityHandler.getInstance().setShowSpecifyColor(colorKey, supportFlag);
	}

	/**
	 * Get the auditionPlayer.
	 * 
	 * @return AudioPlayerInterface object.
	 */
	public AudioPlayerInterface getAuditionPlayer() {
		return AuditionPlayer.getInstance();
	}

	/**
	 * Return the IPlayerManager object to operate the players.
	 * 
	 * @return the IPlayerManager object.
	 */
	public IPlayerManager getPlayerManager() {
		// Null until initialize() reaches the PlayerManager step, and it stays null if an earlier
		// step there threw.
		return playerManager;
	}

	/**
	 * Get the plugin of this module
	 * 
	 * @return Plugin
	 */
	public static Plugin getPlugin() {
		// Static because GeneralResourceManager calls it during its own class initialization.
		return PluginManager.getInstance().getPlugin(PLUGIN_ID);
	}

	/**
	 * Get default resource information.
	 * 
	 * @param key
	 *            String
	 * @return String
	 */
	public String getString(String key) {
		return GeneralResourceManager.getInstance().getString(key);
	}

}
