/*
 * Runs registered listeners periodically: startTimer schedules a task on a java.util.Timer that
 * first fires after one interval and then every interval, calling timeTask() on each non-null
 * listener in the order added. The interval defaults to two days and must be set before startTimer
 * to take effect.
 */
package com.beldatra.imap.security.checkright.cache;

import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.iview.util.log.IviewLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 权限缓存刷新定时器，
 **/
public class RightTimer {

	/**
	 * 和权限管理模块通信间隔，默认为两天。
	 **/
	private static final int DEFAULT_INTERVAL_MILLIS = 60*60*24*2*1000;// 2day
	/**
	 * Milliseconds: 60*60*24*2*1000 = 172,800,000 ms, two days, which still fits in an int.
	 */
	private int interval = DEFAULT_INTERVAL_MILLIS;
	private IviewLogger log = TraceProxy.getLogger(RightTimer.class);

	private List<IRightTimerListener> listeners = new ArrayList<IRightTimerListener>(1);
	/**
	 * 默认时间间隔为2天。
	 */
	private Timer timer = new Timer();

	/**
	 * 设置与权限管理通信间隔。
	 * 
	 * @param val
	 */
	public void setInterval(int val) {
		this.interval = val;
	}
	/**
	 * 添加权限定时器事件侦听。
	 * 
	 * @param _listener
	 */
	public void addRightTimerListener(IRightTimerListener _listener) {
		this.listeners.add(_listener);
	}
	/**
	 * 删除所以权限定时器事件侦听。
	 */
	public void removeRightTimerListener() {
		this.listeners.clear();
	}
	/**
	 * 触发时间事件。
	 */
	private void fireRightTimerListener() {
		for (IRightTimerListener listener : listeners) {
			if (listener != null) {
				listener.timeTask();
			}
		}
	}
	/**
	 * 启动定时器。
	 */
	public void startTimer() {
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				log.info("Executing RightTimer task.");
				// Runs on the Timer's own background thread, not on the thread that called
				// startTimer.
				fireRightTimerListener();
			}

		};
		try {
			// Throws, and is logged here, if interval is not positive or stop() already cancelled
			// the timer, since a cancelled Timer accepts no new tasks.
			timer.scheduleAtFixedRate(timerTask, interval, interval);
			log.info("RightTimer is started.");
		} catch (Exception e) {
			log.error("Error while starting RightTimer.", e);
		}
	}
	/**
	 * 停止定时器。
	 */
	public void stop() {
		timer.cancel();
		log.info("RightTimer is stopped.");
	}
}
