/*
 * Stand-in for the host's handle of a connection to the message server: sends a request packet to
 * the in-process message server stand-in and routes its answer to the request's receiver.
 */
package com.beldatra.iview.communicate;

import java.util.Timer;

public class CommHandle {

	private static final Timer TIMEOUT_TIMER = new Timer("CommHandle timeouts", true);

	private final MessageServer server;

	CommHandle(MessageServer server) {
		this.server = server;
	}

	/** Sends the packet; the answer goes to receiver, or its handleTimeout after timeout ms. */
	public void sendAsyncMessage(MSGPacketExt packet, AppAidedMsgReceiver receiver, int timeout) {
		receiver.waitAnswer(TIMEOUT_TIMER, timeout);
		server.receive(packet, receiver);
	}
}
