/*
 * Stand-in business module (log dump): its page of the dump-setting dialog, over the dump settings
 * that the log dump service stand-in keeps.
 */
package com.beldatra.log.client.dump;

import java.util.Vector;

import com.beldatra.imap.general.dump.data.DumpSetInfo;
import com.beldatra.imap.general.dump.ui.DumpSetPanel;

public class LogDumpSetPanel extends DumpSetPanel {

	public LogDumpSetPanel() {
		super(true);
	}

	public DumpSetInfo loadDataInfo() {
		return LogDumpService.getInstance().getDumpSetting();
	}

	public int saveConditionImpl() {
		LogDumpService.getInstance().saveDumpSetting(getDataInfo());
		return 0;
	}

	public String getTitle() {
		return LogDumpModule.TITLE;
	}

	public int restore() {
		LogDumpService.getInstance().restoreDumpSetting();
		addChangeLister(false);
		setDataInfo(loadDataInfo());
		addChangeLister(true);
		bDirty = false;
		return 0;
	}

	public Vector delAllDumpFile() {
		return LogDumpModule.delAllDumpFile();
	}
}
