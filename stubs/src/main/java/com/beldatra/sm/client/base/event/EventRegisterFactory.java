/*
 * Stand-in for the sign-in client's event registry: handlers by event type ("main:sub"); the
 * server push hands each event to the handlers of its type.
 */
package com.beldatra.sm.client.base.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.beldatra.external.dsf.base.rpc.RpcEvent;

public class EventRegisterFactory {

	private static final EventRegisterFactory INSTANCE = new EventRegisterFactory();

	private final Map<String, List<IEventHandler>> handlers = new HashMap<String, List<IEventHandler>>();

	public static EventRegisterFactory create() {
		return INSTANCE;
	}

	/** A handler is registered once per type. */
	public synchronized void register(String type, IEventHandler handler) {
		List<IEventHandler> list = handlers.computeIfAbsent(type, k -> new ArrayList<IEventHandler>());
		if (!list.contains(handler)) {
			list.add(handler);
		}
	}

	public void dispatch(RpcEvent event) {
		List<IEventHandler> list;
		synchronized (this) {
			list = new ArrayList<IEventHandler>(handlers.getOrDefault(event.getType(), new ArrayList<IEventHandler>()));
		}
		for (IEventHandler h : list) {
			h.handle(event);
		}
	}
}
