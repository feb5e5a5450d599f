/*
 * Defines an abstract progress display that holds at most one cancel listener and leaves the
 * window, table and update methods to subclasses.
 */
package com.beldatra.imap.general.progress;

import com.beldatra.iview.util.DebugTracer;

public abstract class AbstractProgressMsgDisplayer {
	
	protected ProgressCancelListener listener = null;

	public AbstractProgressMsgDisplayer() {
		 super();
	}

	/**
	 * A null listener is traced and ignored, and any listener already registered is kept.
	 */
	public void registerCancelListener(ProgressCancelListener listener) {
		if(null == listener) {
			DebugTracer.trace("ProgressCancelListener is null.");
			return;
		}
		this.listener = listener;
	}

	public void unregesterCancelListener(ProgressCancelListener listener) {
		// The field is cleared whatever listener is passed in.
		this.listener = null;
	}

	public void cancelProgressTask() {
		// If no listener is registered, the cancel request is traced and otherwise does nothing.
		if(null == listener) {
			DebugTracer.trace("ProgressCancelListener had not been registered.");
			return;
		}
		listener.cancel();
	}

	public abstract void setTitle(String title);

	public abstract void close();

	public abstract void show();

	public abstract void setTableModel();

	/**
	 * Updates the progress value and description, and shows the given detail rows if any.
	 */
	public abstract void updateProgress(int progressRate,String progressDescription,ProgressDetailInfo[] progressDetailInfos);

}
