/*
 * Tracks one mission's progress through ProgressManager, with an optional inactivity timeout.
 * startTask registers the service and the listener and starts a one-shot Swing timer. Each
 * progress report that arrives while the task is RUNNING restarts the timer and goes to
 * updateProgressUI. If the timer fires while the state is not NOTASK, the state becomes TIMEOUT,
 * later reports are ignored and handleTimeOut runs. stopTask unregisters the task and drops the
 * timer.
 */
package com.beldatra.imap.general.progress;

import com.beldatra.imap.general.GeneralLogger;
import com.beldatra.iview.communicate.CommService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * 开始任务后，若未设置超时时间，长时间收不到进度消息时会一直等下去。
 */
public abstract class SimpleProgressTask implements ProgressListener
	{
	/**
	 * 任务状态
	 */
	public static class State 
		{
		public static final int NOTASK = 0;
		
		public static final int RUNNING = 1;
		
		public static final int TIMEOUT = 2;
		}
	
	private int missionID = -1;
	
	/**
	 * 任务执行过程进过的通信服务接口
	 */
	private CommService comm = null;
	
	private Timer timeoutTimer = null;
	
	private ActionListener timeoutAction;
	
	/**
	 * 超时时间间隔(毫秒)，若<code>timeout</code>内收不到更新消息，则认为是发生超时错误
	 */
	private int timeout = -1;
	
	/**
	 * 任务状态
	 */
	private int state = State.NOTASK;
	
	/**
	 * 不启用超时机制
	 */
	private static final int NO_TIMEOUT = -1; 
	
	public SimpleProgressTask(int moduleID, int timeout)
		{
		// The ID comes from the shared manager, so it follows ProgressManager.generateID's
		// module-and-clock scheme.
		missionID = getManager().generateID(moduleID);
		this.timeout = timeout;
		// NO_TIMEOUT creates no timeout action, so startTimeOut does nothing and the task waits
		// indefinitely.
		if (timeout != NO_TIMEOUT)
			{
			// 初始化超时ActionListener
			initTimeoutAction();
			}
		}
	
	/**
	 * 初始化超时ActionListener
	 * initTimeoutAction
	 */
	private void initTimeoutAction()
		{
		if (timeoutAction == null)
			{
			timeoutAction = new ActionListener()
			{
			// Runs on the Swing event thread, once per run: the timer does not repeat.
			public void actionPerformed(ActionEvent e)
				{
				// 任务未运行时不处理超时
				if (state ==  State.NOTASK)
					{
					return;
					}
				state = State.TIMEOUT;
				GeneralLogger.trace("The progress task timeoutTimer has timed out, the missionID is " + missionID);
				handleTimeOut();
				}
			};
			}
		}
		
	private void startTimeOut()
		{
		// A timer left from a run that was never stopped is kept, so a new start does not create a
		// second one; after close, timeoutAction is null and no timer is made.
		if (timeoutTimer == null && timeoutAction != null)
			{
			GeneralLogger.trace("Start a new progress task timeoutTimer, the missionID is " + missionID);
			timeoutTimer = new Timer(timeout,timeoutAction);
			timeoutTimer.setRepeats(false);
			timeoutTimer.start();
			}
		}
	
	private void resetTimeOut()
		{
		if (timeoutTimer != null)
			{
			GeneralLogger.trace("Reset the progress task timeoutTimer, the missionID is " + missionID);
			// Restarting counts the full interval again from each report: with a timeout of 5000
			// and reports at 3 s and 7 s, the timeout fires at 12 s if no more reports arrive.
			timeoutTimer.restart();
			}
		}
	
	private void stopTimeOut()
		{
		if (timeoutTimer != null)
			{
			GeneralLogger.trace("Stop the progress task timeoutTimer, the missionID is " + missionID);
			timeoutTimer.stop();
			timeoutTimer = null;
			}
		}
	
	/** 
	 * 开始任务
	 */
	public void startTask(CommService comm)
		{
		if (comm == null)
			{
			return;
			}
		// Nothing changes for a null service. Otherwise the state is RUNNING before the listener
		// is added, so reports that arrive at once are accepted.
		this.comm = comm;
		state = State.RUNNING;
		getManager().registerCommService(comm);
		getManager().addProgressListener(missionID, this);
		startTimeOut();
		}
	
	/**
	 * 结束任务
	 */
	public synchronized void stopTask()
		{
		// 过滤同步
		if (state == State.NOTASK)
			{
			return;
			}
		// Works from RUNNING or TIMEOUT; a second call returns above, so the manager's service
		// count drops only once per start.
		state = State.NOTASK;
		getManager().unregisterCommService(comm);
		getManager().removeProgressListener(missionID);
		stopTimeOut();
		}
	
	public void progressChange(ProgressEvent event)
		{
		// 如果没有在运行,则不处理progress消息
		if (state != State.RUNNING)
			{
			return;
			}
		
		GeneralLogger.trace("MissionID: " + missionID + ". Current progress is " + event.getValue());
		
		// 收到进度消息,重置超时计时
		resetTimeOut();
		updateProgressUI(event);
		}
	
	/**
	 * 更新UI，可能是进度条也可能是其他
	 * 任务运行中，每收到一次progress汇报都会调用此方法
	 * @param event
	 * updateProgressUI
	 */
	protected abstract void updateProgressUI(ProgressEvent event);
	
	/**
	 * 任务超时处理
	 * handleTimeOut
	 */
	protected abstract void handleTimeOut();
	/**
	 * @return	missionID.
	 */
	public int getMissionID()
		{
		return missionID;
		}

	/**
	 * @return	state.
	 */
	public int getProgressState()
		{
		return state;
		}

	/**
	 * @param state state to set.
	 */
	public void setProgressState(int state)
		{
		// Changes the state without touching the timer or the manager registration.
		this.state = state;
		}

	/**
	 * 释放资源
	 * close
	 */
	public void close()
		{
		stopTask();
		timeoutAction = null;
		}
	public ProgressManager getManager()
		{
		// Fetched on each call, so after ProgressManager.stop a new manager instance is used.
		return ProgressManager.getInstance();
		}
	}
