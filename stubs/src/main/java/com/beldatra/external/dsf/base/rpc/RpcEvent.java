/*
 * Stand-in for the server framework's pushed event: a message whose MainType and SubType give the
 * event type "main:sub".
 */
package com.beldatra.external.dsf.base.rpc;

public class RpcEvent {

	private final RpcMessage message;

	public RpcEvent(RpcMessage message) {
		this.message = message;
	}

	public RpcMessage getMessage() {
		return message;
	}

	public String getType() {
		return message.getInt("MainType") + ":" + message.getInt("SubType");
	}
}
