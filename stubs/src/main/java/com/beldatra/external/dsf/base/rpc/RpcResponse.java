/*
 * Stand-in for the server framework's RPC response.
 */
package com.beldatra.external.dsf.base.rpc;

public class RpcResponse {

	private final RpcMessage message;

	RpcResponse(RpcMessage message) {
		this.message = message;
	}

	public RpcMessage getMessage() {
		return message;
	}
}
