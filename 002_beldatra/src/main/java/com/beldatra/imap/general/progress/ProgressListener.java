package com.beldatra.imap.general.progress;

/**
 * 进度监听器
 */
public interface ProgressListener 
	{
	/**
	 * 返回任务进度变化的消息
	 */
	public void progressChange(ProgressEvent event);
	}
