/*
 * Handles right-changed RPC events by calling eventPerformed on each registered non-null listener,
 * in the order added, and then reports the event as handled. Listeners are kept in a plain list on
 * each handler, and removeRightChangedEventListener drops all of them at once.
 */
package com.beldatra.imap.security.checkright.cache;

import com.beldatra.external.dsf.base.rpc.RpcEvent;
import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.iview.util.log.IviewLogger;
import com.beldatra.sm.client.base.event.IEventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 权限改变的事件处理</p>
 */
public class RightChangedEventHandler implements IEventHandler
{
	private IviewLogger log = TraceProxy.getLogger(RightChangedEventHandler.class);
	private List<IRightChangedEventListener> listeners;
	/**
	 * Shared instance; the public constructor still allows separate handlers, each with its own
	 * listener list.
	 */
	private static RightChangedEventHandler instance = new RightChangedEventHandler();

	public static RightChangedEventHandler getInstance()
	{
		return instance;
	}

	public RightChangedEventHandler()
	{
		listeners = new ArrayList<IRightChangedEventListener>(1);
	}
	public void addRightChangedEventListener(IRightChangedEventListener _listener)
	{
		listeners.add(_listener);
	}
	public void removeRightChangedEventListener()
	{
		listeners.clear();
	}

	private void fireRightChangedEventListener()
	{
		for (IRightChangedEventListener listener : listeners)
		{
			if (listener != null)
			{
				listener.eventPerformed();
			}
		}
	}
	/**
	 * handle
	 *
	 * @param _event RpcEvent
	 * @return boolean
	 */
	public boolean handle(RpcEvent _event)
	{
		log.info("RightChangedEventHandler | handle() | receive right changed event ,clear right cache now");
		fireRightChangedEventListener();
		return true;
	}

	/**
	 * Returns true without notifying any listener, unlike handle.
	 */
	public boolean specalHandle(RpcEvent _event)
	{
		return true;
	}
}
