package com.beldatra.imap.general.progress;

import com.beldatra.iview.communicate.CommHandle;

/**
 * 消息汇报者
 */
public interface ProgressMsgReporter
	{

	/**
	 *  注册通信接口
	 */
	void register(CommHandle commHandle);

	/**
	 *  注销通信接口
	 */
	void unRegister(CommHandle commHandle);

	/**
	 *  辅助对象添加进度监听器
	 */
	void addProgressListener(int missionID, ProgressListener listener);

	/**
	 * 辅助对象移除进度监听器
	 */
	void removeProgressListener(int missionID, ProgressListener listener);

	}
