/*
 * Stand-in for the server framework's event push: hands each event to the client's event
 * handlers registered for its type.
 */
package com.beldatra.external.dsf.base.rpc;

import com.beldatra.sm.client.base.event.EventRegisterFactory;

public class RpcServerPush {

	public static void broadcast(RpcEvent event) throws Exception {
		EventRegisterFactory.create().dispatch(event);
	}
}
