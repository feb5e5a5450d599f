/*
 * Stand-in for a business module of the product (log dump): registers its page of the
 * dump-setting dialog and of the manual-dump dialog with the general module, over the log dump
 * service stand-in behind the message server stand-in.
 */
package com.beldatra.log.client.dump;

import java.util.Vector;

import com.beldatra.external.general.adapter.message.GeneralInterface;
import com.beldatra.imap.general.GeneralLogger;
import com.beldatra.iview.communicate.CommManageService;
import com.beldatra.iview.communicate.CommService;
import com.beldatra.iview.framework.Main;
import com.beldatra.iview.framework.modulemanagement.BaseModule;
import com.beldatra.iview.framework.modulemanagement.ModuleManager;

public class LogDumpModule extends BaseModule {

	public static final String TYPE_ID = "OperationLog";

	public static final String TITLE = "Operation Log";

	public static final String TIME_ERROR = "The end time must not be before the start time.";

	private static CommService commService = null;

	public LogDumpModule(ModuleManager moduleManager) {
		super(moduleManager);
	}

	public void initialize() {
		try {
			commService = ((CommManageService) getLocalReference("communicateservice")).getCommService();
			LogDumpService.getInstance();
			GeneralInterface general = (GeneralInterface) getLocalModule(Main.GENERAL_MODULE);
			general.registerDumpSetting(new LogDumpSetPanel(), TYPE_ID);
			general.registerManualDumpPanel(new LogManualDumpPanel(), TYPE_ID);
		} catch (Exception e) {
			GeneralLogger.error("log dump module", e);
		}
	}

	public static CommService getCommService() {
		return commService;
	}

	/** Deletes the dump files through the server; the rows of the files not deleted. */
	static Vector delAllDumpFile() {
		try {
			return new DelDumpFileTask(TITLE).runTask();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
