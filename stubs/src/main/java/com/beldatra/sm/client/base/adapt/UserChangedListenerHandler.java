/*
 * Stand-in for the sign-in client's user-change notifier: handles the server's user-deleted event
 * (1:7, users in table ADDITIONAL) and tells the listener the deleted user IDs.
 */
package com.beldatra.sm.client.base.adapt;

import java.util.ArrayList;
import java.util.List;

import com.beldatra.external.dsf.base.rpc.DataRecord;
import com.beldatra.external.dsf.base.rpc.RpcEvent;
import com.beldatra.sm.client.base.event.IEventHandler;

public class UserChangedListenerHandler implements IEventHandler {

	private static final UserChangedListenerHandler INSTANCE = new UserChangedListenerHandler();

	private IUserChangedListener listener;

	public static UserChangedListenerHandler getInstance() {
		return INSTANCE;
	}

	public void addUserChangedListener(IUserChangedListener l) {
		listener = l;
	}

	public void removeUserChangedListener() {
		listener = null;
	}

	public boolean handle(RpcEvent event) {
		List<Integer> ids = new ArrayList<Integer>();
		for (DataRecord rec : event.getMessage().getTable("ADDITIONAL")) {
			ids.add(rec.getInt("userid"));
		}
		if (listener != null) {
			listener.notifyDeleteUsers(ids);
		}
		return true;
	}

	public boolean specalHandle(RpcEvent event) {
		return handle(event);
	}
}
