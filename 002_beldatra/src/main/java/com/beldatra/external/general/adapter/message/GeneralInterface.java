/*
 * Declares what other modules ask of the general module: colors and sounds looked up by key, sound
 * players, localized strings by key, and the opening of dump setting and manual dump dialogs.
 * Those dialogs draw on pages that other modules register under a dump type string and later
 * remove by that same string.
 */
package com.beldatra.external.general.adapter.message;

import com.beldatra.imap.common.commoninterface.general.AudioPlayerInterface;
import com.beldatra.imap.common.commoninterface.general.ISoundConfig;
import com.beldatra.imap.common.commoninterface.general.SoundHandler;
import com.beldatra.imap.common.commoninterface.general.sound.IPlayerManager;

import java.awt.Color;
import java.util.Map;

/**
 * The services of the general module to other modules.
 */
public interface GeneralInterface
{
    Color getColor(String key);

    Map getAllColor();

    void setShowSpecifyColor(String colorKey, boolean supportFlag);

    ISoundConfig getSound(String key);

    void registerExtensionSoundHandler(SoundHandler handler);

    AudioPlayerInterface getAuditionPlayer();

    IPlayerManager getPlayerManager();

    void openDumpSetDlg();

    /**
     * The page is registered under strDumpType, and unregisterDumpSetting removes it by that same
     * string; the boolean reports the outcome.
     */
    boolean registerDumpSetting(EmfDumpSettingInterface dumpSettingInf, String strDumpType);

    boolean registerDumpSetting(EmfDumpSettingInterface dumpSettingInf, String strDumpType,
            String strPreDumpType);

    boolean unregisterDumpSetting(String strDumpType);

    void openManualDumpDlg();

    /**
     * Manual dump pages are kept apart from dump setting pages and are removed through
     * unregisterManualDumpPanel with the same type string.
     */
    boolean registerManualDumpPanel(EmfManualDumpPanelInterface manualDumpPanelInf,
            String strDumpType);

    boolean registerManualDumpPanel(EmfManualDumpPanelInterface manualDumpPanelInf,
            String strDumpType, String strPreDumpType);

    boolean unregisterManualDumpPanel(String strDumpType);

    String getString(String key);
}
