/*
 * Reacts to static right update events. handle() first notifies each registered non-null listener
 * synchronously, in the order added, then rebroadcasts the same event through RpcServerPush. A
 * broadcast failure is only logged, and handle returns true either way. The shared instance is
 * created when the class loads.
 */
package com.beldatra.imap.security.checkright.cache;

import com.beldatra.external.dsf.base.rpc.RpcEvent;
import com.beldatra.external.dsf.base.rpc.RpcServerPush;
import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.iview.util.log.IviewLogger;
import com.beldatra.sm.client.base.event.IEventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 静态权限更新事件处理。
 **/
public class StaticRightUpdateEventHandler implements IEventHandler {
	private IviewLogger log = TraceProxy.getLogger(StaticRightUpdateEventHandler.class);


	private List<IStaticRightUpdateEventListener> listeners = new ArrayList<IStaticRightUpdateEventListener>(1);
	private static StaticRightUpdateEventHandler instance = new StaticRightUpdateEventHandler();
	
	public static StaticRightUpdateEventHandler getInstance(){
		return instance;
	}
	
	/**
	 * 添加静态权限更新事件监听。
	 * @param _listener
	 */
	public void addStaticRightUpdateEventListener(IStaticRightUpdateEventListener _listener) {
		this.listeners.add(_listener);
	}
	/**
	 * 清空所有静态权限更新监听。
	 */
	public void removeStaticRightUpdateEventListener() {
		this.listeners.clear();
	}
	/**
	 * 通知静态权限事件监听。
	 */
	private void fireStaticRightUpdateEventListener(){
		for(IStaticRightUpdateEventListener listener:listeners) {
			if(listener != null){
				listener.handleStaticRightUpdate();
			}
		}
	}
	/**
	 * 处理静态权限更新事件。
	 */
	public boolean handle(RpcEvent event) {
		log.info("receive static right update event ,clear static right cache now.");
		// Listeners run before the broadcast, so an exception thrown by a listener leaves handle
		// and the event is not rebroadcast.
		fireStaticRightUpdateEventListener();
		try {
			RpcServerPush.broadcast(event);
		} catch (Exception e) {
			log.info("trans security event error.");
		}
		return true;
	}
	/**
	 * Does no work and always returns true.
	 */
	public boolean specalHandle(RpcEvent event) {
		return true;
	}
}
