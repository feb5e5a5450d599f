/*
 * Stand-in for the message server (in-process): takes the request packets that the clients send
 * through a CommHandle, hands each to the service registered for its command code, which answers
 * it or leaves it unanswered (the sender then times out), pushes progress reports of missions
 * (command code 3104, a BER-encoded AsnProgressReport) to the connected communication services,
 * and aborts a mission on an AsnAbortMissionReq.
 */
package com.beldatra.iview.communicate;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.beldatra.imap.common.asn1.asnprogress.AsnAbortMissionReq;
import com.beldatra.imap.common.asn1.asnprogress.AsnProgressDetail;
import com.beldatra.imap.common.asn1.asnprogress.AsnProgressReport;
import com.beldatra.imap.common.asn1.asnprogress.AsnProgressReturn;

import net.commustru.fstru.FStruDecoder;
import net.commustru.fstru.FStruEncoder;
import net.commustru.fstru.FStruct;

public class MessageServer {

	/** A service of the server: the answer to a request, or null to leave it unanswered. */
	public interface RequestHandler {
		MSGPacketExt handle(MSGPacketExt request) throws Exception;
	}

	/** Progress report of a mission, pushed to the clients. */
	public static final int CMD_PROGRESS_REPORT = 3104;

	/** Request to abort a mission (AsnAbortMissionReq), answered with an AsnProgressReturn. */
	public static final int CMD_ABORT_MISSION = 3105;

	private static MessageServer instance = null;

	private final Set<BigInteger> abortedMissions = new HashSet<BigInteger>();

	private final Map<Integer, RequestHandler> handlers = new HashMap<Integer, RequestHandler>();

	private final List<CommService> clients = new ArrayList<CommService>();

	private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
		Thread thread = new Thread(r, "Message server stand-in");
		thread.setDaemon(true);
		return thread;
	});

	public static synchronized MessageServer getInstance() {
		if (instance == null) {
			instance = new MessageServer();
			instance.registerHandler(CMD_ABORT_MISSION, request -> {
				AsnAbortMissionReq req = new AsnAbortMissionReq();
				req.deserialize(new FStruDecoder(request.getData()));
				synchronized (instance) {
					instance.abortedMissions.add(req.missionID);
				}
				return instance.answer(CMD_ABORT_MISSION, 0, null);
			});
		}
		return instance;
	}

	public synchronized void registerHandler(int cmdCode, RequestHandler handler) {
		handlers.put(cmdCode, handler);
	}

	synchronized void connect(CommService client) {
		clients.add(client);
	}

	/** Takes a request; a request no service answers is dropped. */
	void receive(MSGPacketExt request, AppAidedMsgReceiver receiver) {
		RequestHandler handler;
		synchronized (this) {
			handler = handlers.get(request.getCmdCode());
		}
		if (handler == null) {
			return;
		}
		executor.execute(() -> {
			try {
				MSGPacketExt reply = handler.handle(request);
				if (reply != null) {
					receiver.answer(reply);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
	}

	/** True once the mission was aborted by an AsnAbortMissionReq. */
	public synchronized boolean isAborted(long missionID) {
		return abortedMissions.contains(BigInteger.valueOf(missionID));
	}

	/** The answer to a request: an AsnProgressReturn, successful when retCode is 0. */
	public MSGPacketExt answer(int cmdCode, int retCode, String reason) throws Exception {
		AsnProgressReturn ret = new AsnProgressReturn();
		ret.bSuccess = retCode == 0;
		ret.retCode = BigInteger.valueOf(retCode);
		ret.reason = reason == null ? null : reason.getBytes();
		return new MSGPacketExt(cmdCode, encode(ret));
	}

	/** Pushes a progress report of the mission with detail rows of key, value and memo. */
	public void reportProgress(long missionID, int progress, String text, String[][] details)
			throws Exception {
		AsnProgressReport report = new AsnProgressReport();
		report.missionID = BigInteger.valueOf(missionID);
		report.progress = BigInteger.valueOf(progress);
		report.processInfo = text.getBytes();
		for (String[] row : details) {
			AsnProgressDetail detail = new AsnProgressDetail();
			detail.detailKey = row[0].getBytes();
			detail.detailValue = row[1].getBytes();
			detail.detailMemo = row[2].getBytes();
			report.detailList.add(detail);
		}
		push(new MSGPacketExt(CMD_PROGRESS_REPORT, encode(report)));
	}

	private static byte[] encode(FStruct message) throws Exception {
		FStruEncoder enc = new FStruEncoder();
		message.serialize(enc);
		return enc.toByteArray();
	}

	/** Pushes a packet to every connected communication service. */
	private void push(MSGPacketExt packet) {
		List<CommService> targets;
		synchronized (this) {
			targets = new ArrayList<CommService>(clients);
		}
		for (CommService client : targets) {
			client.deliver(packet);
		}
	}
}
