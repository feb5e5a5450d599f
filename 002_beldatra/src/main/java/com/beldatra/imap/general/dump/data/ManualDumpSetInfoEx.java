/*
 * Declares a path, a format, and Calendar-typed start and end times whose names hide the parent's
 * fields.
 */
package com.beldatra.imap.general.dump.data;

import java.util.Calendar;

public class ManualDumpSetInfoEx extends ManualDumpSetInfo {
	public String strFilePath = null;
	public String strFormat = null;
	public Calendar lStartTime = null;
	public Calendar lEndTime = null;
}
