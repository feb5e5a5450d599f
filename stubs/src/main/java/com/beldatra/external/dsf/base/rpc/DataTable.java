/*
 * Stand-in for the server framework's RPC data table: named columns, rows, and table-level
 * parameters. Rows are added as value arrays (after setColumns) or as beans (their public fields).
 */
package com.beldatra.external.dsf.base.rpc;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataTable implements Iterable<DataRecord> {

	private final String name;

	private String[] columns = new String[0];

	private final List<DataRecord> rows = new ArrayList<DataRecord>();

	private final Map<String, Object> parameters = new LinkedHashMap<String, Object>();

	public DataTable(String name) {
		this.name = name;
	}

	/** rowType names the bean class of the rows added with addObject. */
	public DataTable(String name, Class<?> rowType) {
		this(name);
	}

	public String getName() {
		return name;
	}

	public void setColumns(String[] columns) {
		this.columns = columns;
	}

	public void add(Object[] row) {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		for (int i = 0; i < columns.length && i < row.length; i++) {
			values.put(columns[i], row[i]);
		}
		rows.add(new DataRecord(values));
	}

	public void addObject(Object bean) {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		try {
			for (Field f : bean.getClass().getFields()) {
				values.put(f.getName(), f.get(bean));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		rows.add(new DataRecord(values));
	}

	public void addParameter(String key, Object value) {
		parameters.put(key, value);
	}

	public int getInt(String key) {
		return ((Number) parameters.get(key)).intValue();
	}

	public String getString(String key) {
		Object v = parameters.get(key);
		return v == null ? null : String.valueOf(v);
	}

	public int size() {
		return rows.size();
	}

	public DataRecord get(int index) {
		return rows.get(index);
	}

	public Iterator<DataRecord> iterator() {
		return rows.iterator();
	}
}
