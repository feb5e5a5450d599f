/*
 * Stand-in for the server framework's RPC request: a request name with arguments and tables,
 * answered in-process by the security-server stand-in (SecurityServer).
 */
package com.beldatra.external.dsf.base.rpc;

public class RpcRequest {

	private final String name;

	private final RpcMessage arguments = new RpcMessage();

	public RpcRequest(String name) {
		this.name = name;
	}

	/** Values: Integer, Long, String, Boolean or int[]. */
	public void addArgument(String key, Object value) {
		arguments.put(key, value);
	}

	public void addTable(DataTable table) {
		arguments.addTable(table);
	}

	public RpcResponse invoke() throws Exception {
		return new RpcResponse(SecurityServer.getInstance().answer(name, arguments));
	}
}
