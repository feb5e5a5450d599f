/*
 * Stand-in business module (log dump): the progress task that has the server stand-in delete the
 * dump files, shown in the progress dialog with one detail row per file; it gathers the files that
 * could not be deleted.
 */
package com.beldatra.log.client.dump;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import com.beldatra.imap.common.asn1.asnprogress.AsnAbortMissionReq;
import com.beldatra.imap.common.asn1.asnprogress.AsnProgressReturn;
import com.beldatra.imap.general.dump.DumpConstants;
import com.beldatra.imap.general.progress.ProgressDetailInfo;
import com.beldatra.imap.general.progress.ProgressEvent;
import com.beldatra.imap.general.progress.ProgressTask;
import com.beldatra.iview.communicate.AppAidedMsgReceiver;
import com.beldatra.iview.communicate.CommHandle;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.beldatra.iview.communicate.MessageServer;

import net.commustru.fstru.FStruDecoder;
import net.commustru.fstru.FStruEncoder;

public class DelDumpFileTask extends ProgressTask {

	/** Rows of file name and error code of the files not deleted. */
	private final Vector vctErrorInfo = new Vector();

	public DelDumpFileTask(String name) {
		super(name);
	}

	protected MSGPacketExt getSendPacket(int progressID, int timeout) {
		return new MSGPacketExt(LogDumpService.CMD_DEL_DUMP_FILE,
				Integer.toString(progressID).getBytes(StandardCharsets.UTF_8));
	}

	protected void processMessage(MSGPacketExt msg) {
		AsnProgressReturn ret = new AsnProgressReturn();
		try {
			ret.deserialize(new FStruDecoder(msg.getData()));
		} catch (Exception e) {
			ret.bSuccess = false;
		}
		if (!ret.bSuccess) {
			addError(null);
		}
	}

	protected void handleTimeout() {
		addError(null);
		end();
	}

	protected CommHandle getCommHandle() {
		return LogDumpModule.getCommService().getCommHandle();
	}

	protected boolean cancelTask(int progressID) {
		AsnAbortMissionReq req = new AsnAbortMissionReq();
		req.userID = BigInteger.ZERO;
		req.missionID = BigInteger.valueOf(progressID);
		FStruEncoder enc = new FStruEncoder();
		try {
			req.serialize(enc);
			getCommHandle().sendAsyncMessage(new MSGPacketExt(MessageServer.CMD_ABORT_MISSION,
					enc.toByteArray()), new AppAidedMsgReceiver() {
				protected boolean processMessage(MSGPacketExt reply) {
					return true;
				}

				protected int handleTimeout() {
					return 0;
				}
			}, getTimeout());
		} catch (Exception e) {
			return false;
		}
		// A cancelled run leaves files undeleted.
		addError(null);
		return true;
	}

	public void progressChange(ProgressEvent event) {
		ProgressDetailInfo[] details = event.getDetailInfos();
		for (int i = 0; details != null && i < details.length; i++) {
			if (!"Deleted".equals(details[i].getValue())) {
				addError(details[i].getKey());
			}
		}
		super.progressChange(event);
	}

	private synchronized void addError(String fileName) {
		Vector row = new Vector();
		row.add(fileName);
		row.add(Integer.valueOf(DumpConstants.QUERY_ERROR_VALUE));
		vctErrorInfo.add(row);
	}

	/** Runs the task (the progress dialog blocks until closed); the files not deleted. */
	public Vector runTask() throws Exception {
		startProgressTask();
		return vctErrorInfo;
	}
}
