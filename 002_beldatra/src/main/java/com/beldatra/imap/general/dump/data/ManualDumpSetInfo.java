/*
 * Holds a manual dump request: target path, format, and start and end times, where -1 marks a time
 * that has not been set. Two instances are equal when their times, paths and formats match, and
 * clone copies all four fields.
 */
package com.beldatra.imap.general.dump.data;

public class ManualDumpSetInfo {
	public String strFilePath = null;
	public String strFormat = null;
	public long lStartTime = -1;
	public long lEndTime = -1;
	
	public boolean equals(Object obj) {
		boolean isEQ = false;
		if (obj instanceof ManualDumpSetInfo) {
			ManualDumpSetInfo target = (ManualDumpSetInfo)obj;
			if (lStartTime == target.lStartTime && lEndTime == target.lEndTime) {
				// With a non-null path, the format must also be non-null to match; when both paths
				// are null, the formats are compared in a null-safe way.
				if (strFilePath != null && strFilePath.equals(target.strFilePath)) {
					if (strFormat != null && strFormat.equals(target.strFormat)) {
						isEQ = true;
					}
				}
				else if (strFilePath == null && target.strFilePath == null
						&& (strFormat == null ? target.strFormat == null : strFormat.equals(target.strFormat))) {
					isEQ = true;
				}
			}
		}
		return isEQ;
	}
	
	public Object clone() {
		ManualDumpSetInfo info = new ManualDumpSetInfo();
		info.strFilePath = strFilePath;
		info.strFormat = strFormat;
		info.lStartTime = lStartTime;
		info.lEndTime = lEndTime;
		return info;
	}
}
