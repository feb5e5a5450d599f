/*
 * Stand-in business module (log dump): its page of the manual-dump dialog: counts the log records
 * of the chosen time range, and dumps them through the message server stand-in to the file shown.
 */
package com.beldatra.log.client.dump;

import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.swing.SwingUtilities;

import com.beldatra.external.common.adapter.message.util.EmfOptionPane;
import com.beldatra.imap.general.GeneralUtils;
import com.beldatra.imap.general.dump.DumpConstants;
import com.beldatra.imap.general.dump.data.ManualDumpSetInfo;
import com.beldatra.imap.general.dump.ui.ManualDumpPanel;
import com.beldatra.iview.communicate.AppAidedMsgReceiver;
import com.beldatra.iview.communicate.CommService;
import com.beldatra.iview.communicate.MSGPacketExt;

public class LogManualDumpPanel extends ManualDumpPanel {

	public String getTitle() {
		return LogDumpModule.TITLE;
	}

	public int doQuery() {
		ManualDumpSetInfo info = getDataInfo();
		return LogDumpService.getInstance().getRecords(info.lStartTime, info.lEndTime).size();
	}

	/** Refuses an end time before the start time. */
	protected boolean checkParamValid() {
		ManualDumpSetInfo info = getDataInfo();
		if (info.lStartTime >= 0 && info.lEndTime >= 0 && info.lEndTime < info.lStartTime) {
			EmfOptionPane.showMessageDialog(this, LogDumpModule.TIME_ERROR);
			return false;
		}
		return true;
	}

	/** Keeps the file shown named after the chosen format. */
	protected void fireContextChange() {
		SwingUtilities.invokeLater(() -> {
			String strPath = getPathText();
			if (!strPath.equals(pathText.getText())) {
				pathText.setText(strPath);
			}
		});
	}

	protected String getPathText() {
		return LogDumpService.getInstance().getDumpFile(
				DumpConstants.getExtByFormat((String) fileFormatsCombo.getSelectedItem()));
	}

	protected CommService getDumpCommService() {
		return LogDumpModule.getCommService();
	}

	protected boolean processDump(int missionID) {
		ManualDumpSetInfo info = getDataInfo();
		String strRequest = "mission=" + missionID + "\nformat=" + info.strFormat + "\nstart="
				+ info.lStartTime + "\nend=" + info.lEndTime + "\npath="
				+ info.strFilePath.replace("\\", "\\\\") + "\n";
		getDumpCommService().getCommHandle().sendAsyncMessage(new MSGPacketExt(
				LogDumpService.CMD_DUMP, strRequest.getBytes(StandardCharsets.UTF_8)),
				new AppAidedMsgReceiver() {
					protected boolean processMessage(MSGPacketExt msg) {
						return true;
					}

					protected int handleTimeout() {
						return 0;
					}
				}, getDumpTimeOut());
		return true;
	}

	/** Ends the dump when the progress reaches 100. */
	public void setProgressPercent(int iPercent) {
		super.setProgressPercent(iPercent);
		if (iPercent >= 100) {
			unregisterDumpProgressTask(getDumpCommService());
			dumpBtn.setEnabled(true);
			GeneralUtils.showNotification(res.getString("Action_Succeed", res.getString("DUMP")));
		}
	}

	protected void handleTimeOut() {
		unregisterDumpProgressTask(getDumpCommService());
		resetProgressBarStatus();
		dumpBtn.setEnabled(true);
		EmfOptionPane.showMessageDialog(this, res.getString("Action_Failed", res.getString("DUMP")));
	}

	public int restore() {
		setDataInfo(new ManualDumpSetInfo());
		pathText.setText(getPathText());
		return 0;
	}

	public Vector delAllDumpFile() {
		return LogDumpModule.delAllDumpFile();
	}
}
