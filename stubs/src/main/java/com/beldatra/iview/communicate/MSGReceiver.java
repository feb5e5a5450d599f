/*
 * Stand-in for the host's message listener: receives the packets the message server pushes with
 * the command code it is registered for at a CommService, until it is closed.
 */
package com.beldatra.iview.communicate;

public abstract class MSGReceiver {

	private volatile boolean bClosed = false;

	protected abstract void processMessage(MSGPacketExt msg);

	/** Stops delivery to this receiver. */
	public void close() {
		bClosed = true;
	}

	boolean isClosed() {
		return bClosed;
	}
}
