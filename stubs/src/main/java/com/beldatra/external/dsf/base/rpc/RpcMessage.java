/*
 * Stand-in for the server framework's RPC message: named values and named tables.
 */
package com.beldatra.external.dsf.base.rpc;

import java.util.LinkedHashMap;
import java.util.Map;

public class RpcMessage {

	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public RpcMessage put(String key, Object value) {
		values.put(key, value);
		return this;
	}

	public RpcMessage addTable(DataTable table) {
		values.put(table.getName(), table);
		return this;
	}

	public DataTable getTable(String key) {
		return (DataTable) values.get(key);
	}

	public String getString(String key) {
		Object v = values.get(key);
		return v == null ? null : String.valueOf(v);
	}

	public int getInt(String key) {
		return ((Number) values.get(key)).intValue();
	}

	public long getLong(String key) {
		return ((Number) values.get(key)).longValue();
	}

	public boolean getBoolean(String key) {
		return Boolean.TRUE.equals(values.get(key));
	}

	public int[] getIntArray(String key) {
		return (int[]) values.get(key);
	}

	public String[] getStringArray(String key) {
		return (String[]) values.get(key);
	}
}
