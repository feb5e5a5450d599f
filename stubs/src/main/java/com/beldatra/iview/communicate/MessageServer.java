/*
 * Stand-in for the message server (in-process): takes the request packets that the clients send
 * through a CommHandle, hands each to the service registered for its command code, which answers
 * it or leaves it unanswered (the sender then times out), and pushes packets to the connected
 * communication services.
 */
package com.beldatra.iview.communicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MessageServer {

	/** A service of the server: the answer to a request, or null to leave it unanswered. */
	public interface RequestHandler {
		MSGPacketExt handle(MSGPacketExt request) throws Exception;
	}

	private static MessageServer instance = null;

	private final Map<Integer, RequestHandler> handlers = new HashMap<Integer, RequestHandler>();

	private final List<CommService> clients = new ArrayList<CommService>();

	private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
		Thread thread = new Thread(r, "Message server stand-in");
		thread.setDaemon(true);
		return thread;
	});

	public static synchronized MessageServer getInstance() {
		if (instance == null) {
			instance = new MessageServer();
		}
		return instance;
	}

	public synchronized void registerHandler(int cmdCode, RequestHandler handler) {
		handlers.put(cmdCode, handler);
	}

	synchronized void connect(CommService client) {
		clients.add(client);
	}

	/** Takes a request; a request no service answers is dropped. */
	void receive(MSGPacketExt request, AppAidedMsgReceiver receiver) {
		RequestHandler handler;
		synchronized (this) {
			handler = handlers.get(request.getCmdCode());
		}
		if (handler == null) {
			return;
		}
		executor.execute(() -> {
			try {
				MSGPacketExt reply = handler.handle(request);
				if (reply != null) {
					receiver.answer(reply);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
	}

	/** Pushes a packet to every connected communication service. */
	public void push(MSGPacketExt packet) {
		List<CommService> targets;
		synchronized (this) {
			targets = new ArrayList<CommService>(clients);
		}
		for (CommService client : targets) {
			client.deliver(packet);
		}
	}
}
