/*
 * Stand-in for the host framework's sortable table model: a DefaultTableModel whose rows can be
 * sorted by a column (used by ExtendedTable).
 */
package com.beldatra.iview.templates.extendedtable;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class SortableTableModel extends DefaultTableModel {

	private static final long serialVersionUID = 1L;

	public SortableTableModel(Object[] columnNames, int rowCount) {
		super(columnNames, rowCount);
	}

	/** Sorts the rows by the column's text. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void sortByColumn(final int column, final boolean ascending) {
		Collections.sort((Vector) getDataVector(), new Comparator<Vector>() {
			public int compare(Vector a, Vector b) {
				int c = String.valueOf(a.get(column)).compareTo(String.valueOf(b.get(column)));
				return ascending ? c : -c;
			}
		});
		fireTableDataChanged();
	}
}
