package com.beldatra.imap.general.progress;

/**
 * A displayer holds at most one of these, and cancelProgressTask calls it.
 */
public interface ProgressCancelListener {
	
	/**
	 * Called when the progress task is cancelled.
	 */	
	public abstract void cancel();

}
