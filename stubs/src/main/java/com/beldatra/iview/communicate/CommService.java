/*
 * Stand-in for the host's communication service: message listeners by command code, fed with the
 * packets the in-process message server stand-in pushes, and the handle that sends requests to it.
 */
package com.beldatra.iview.communicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommService {

	private final Map<Integer, List<MSGReceiver>> listeners = new HashMap<Integer, List<MSGReceiver>>();

	private final CommHandle commHandle;

	CommService(MessageServer server) {
		commHandle = new CommHandle(server);
	}

	public synchronized void addMessageListener(int cmdCode, MSGReceiver receiver) {
		List<MSGReceiver> list = listeners.get(cmdCode);
		if (list == null) {
			list = new ArrayList<MSGReceiver>();
			listeners.put(cmdCode, list);
		}
		if (!list.contains(receiver)) {
			list.add(receiver);
		}
	}

	public synchronized void removeMessageListener(int cmdCode, MSGReceiver receiver) {
		List<MSGReceiver> list = listeners.get(cmdCode);
		if (list != null) {
			list.remove(receiver);
		}
	}

	public CommHandle getCommHandle() {
		return commHandle;
	}

	/** Hands a pushed packet to the open listeners of its command code. */
	void deliver(MSGPacketExt packet) {
		List<MSGReceiver> targets;
		synchronized (this) {
			List<MSGReceiver> list = listeners.get(packet.getCmdCode());
			targets = list == null ? new ArrayList<MSGReceiver>() : new ArrayList<MSGReceiver>(list);
		}
		for (MSGReceiver receiver : targets) {
			if (!receiver.isClosed()) {
				receiver.processMessage(packet);
			}
		}
	}
}
