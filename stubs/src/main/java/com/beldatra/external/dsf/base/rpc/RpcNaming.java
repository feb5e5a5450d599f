/*
 * Stand-in for the server framework's RPC naming service: creates requests by service name.
 */
package com.beldatra.external.dsf.base.rpc;

public class RpcNaming {

	public static RpcRequest createRequest(String name) throws Exception {
		return new RpcRequest(name);
	}
}
