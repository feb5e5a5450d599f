/*
 * Stand-in for the sign-in client's handler of server events.
 */
package com.beldatra.sm.client.base.event;

import com.beldatra.external.dsf.base.rpc.RpcEvent;

public interface IEventHandler {

	boolean handle(RpcEvent event);

	boolean specalHandle(RpcEvent event);
}
