/*
 * Stand-in for the host framework's extended table: a JTable over a SortableTableModel whose
 * sortable columns are sorted by clicking their header (the set number of clicks; again to
 * reverse).
 */
package com.beldatra.iview.templates.extendedtable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTable;

public class ExtendedTable extends JTable {

	private static final long serialVersionUID = 1L;

	private int sortableClickCount = 1;

	private final Set<Integer> sortableColumns = new HashSet<Integer>();

	private int sortedColumn = -1;

	private boolean ascending = true;

	public ExtendedTable(SortableTableModel model) {
		super(model);
		getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int column = convertColumnIndexToModel(columnAtPoint(e.getPoint()));
				if (e.getClickCount() == sortableClickCount && sortableColumns.contains(column)) {
					ascending = column != sortedColumn || !ascending;
					sortedColumn = column;
					getSortableTableModel().sortByColumn(column, ascending);
				}
			}
		});
	}

	public SortableTableModel getSortableTableModel() {
		return (SortableTableModel) getModel();
	}

	public void setSortableClickCount(int count) {
		sortableClickCount = count;
	}

	public void setColumnSortable(int column, boolean sortable) {
		if (sortable) {
			sortableColumns.add(column);
		} else {
			sortableColumns.remove(column);
		}
	}
}
