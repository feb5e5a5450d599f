/*
 * Stand-in for the host's receiver of the answer to one asynchronous request
 * (CommHandle.sendAsyncMessage): it gets the server's answer, or handleTimeout when none comes in
 * time, unless it is closed first.
 */
package com.beldatra.iview.communicate;

import java.util.TimerTask;

public abstract class AppAidedMsgReceiver {

	private boolean bClosed = false;

	private TimerTask timeoutTask = null;

	/** Handles the answer; true when no further answer is expected. */
	protected abstract boolean processMessage(MSGPacketExt msg);

	protected abstract int handleTimeout();

	public synchronized void close() {
		bClosed = true;
		if (timeoutTask != null) {
			timeoutTask.cancel();
		}
	}

	synchronized void waitAnswer(java.util.Timer timer, int timeout) {
		timeoutTask = new TimerTask() {
			public void run() {
				if (takeOpen()) {
					handleTimeout();
				}
			}
		};
		timer.schedule(timeoutTask, Math.max(timeout, 0));
	}

	/** Delivers the server's answer. */
	void answer(MSGPacketExt reply) {
		synchronized (this) {
			if (bClosed) {
				return;
			}
			timeoutTask.cancel();
		}
		if (processMessage(reply)) {
			close();
		}
	}

	private synchronized boolean takeOpen() {
		boolean bOpen = !bClosed;
		bClosed = true;
		return bOpen;
	}
}
