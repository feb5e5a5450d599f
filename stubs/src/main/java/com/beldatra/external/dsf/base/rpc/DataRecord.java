/*
 * Stand-in for the server framework's RPC data record: one row of a DataTable, values by column
 * name.
 */
package com.beldatra.external.dsf.base.rpc;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Map;

public class DataRecord {

	private final Map<String, Object> values;

	DataRecord(Map<String, Object> values) {
		this.values = values;
	}

	public String get(String name) {
		Object v = values.get(name);
		return v == null ? null : String.valueOf(v);
	}

	public int getInt(String name) {
		return ((Number) values.get(name)).intValue();
	}

	public long getLong(String name) {
		return ((Number) values.get(name)).longValue();
	}

	public boolean getBoolean(String name) {
		return Boolean.TRUE.equals(values.get(name));
	}

	public Date getDate(String name) {
		return (Date) values.get(name);
	}

	public byte[] getByteArray(String name) {
		return (byte[]) values.get(name);
	}

	public int[] getIntArray(String name) {
		return (int[]) values.get(name);
	}

	public String[] getStringArray(String name) {
		return (String[]) values.get(name);
	}

	public DataTable getTable(String name) {
		return (DataTable) values.get(name);
	}

	/** Copies each column into the bean's public field of the same name, where there is one. */
	public void copyTo(Object bean) throws Exception {
		for (Field f : bean.getClass().getFields()) {
			if (values.containsKey(f.getName())) {
				f.set(bean, values.get(f.getName()));
			}
		}
	}
}
