/*
 * Shows progress in a ProgressDlg. The constructor creates the dialog, installs a sortable
 * three-column detail table and links the dialog back to this displayer. updateProgress sets the
 * bar and label and appends one table row for each detail entry. close neither hides nor disposes
 * the dialog: it unlinks the displayer and renames the cancel button to a close button.
 */
package com.beldatra.imap.general.progress;

import com.beldatra.imap.general.GeneralResourceManager;
import com.beldatra.iview.templates.extendedtable.SortableTableModel;
import com.beldatra.iview.util.ScreenToolKit;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class DefaultProgressMsgDisplayer extends AbstractProgressMsgDisplayer {
	private ProgressDlg progressDlg = null;
	
	private String[] columnNames = {GeneralResourceManager.getInstance().getString("Progress_Table_Name"),
			GeneralResourceManager.getInstance().getString("Progress_Table_Result"),
			GeneralResourceManager.getInstance().getString("Progress_Table_Memo")};
	
	public DefaultProgressMsgDisplayer(){
		super();
		progressDlg = new ProgressDlg();
		// setTableModel does nothing while progressDlg is null, so it must run after the dialog
		// has been created.
		setTableModel();
		progressDlg.setProgressMsgDisplayer(this);		
	}	
	
	public void close() {
		if(null != progressDlg) {
			progressDlg.setProgressMsgDisplayer(null);
			progressDlg.getCancelBtn().setText(GeneralResourceManager.getInstance().getString("Button_Close"));
		}
	}

	public void setTitle(String title) {
		if(null != progressDlg) {
			progressDlg.setTitle(title);
		}
	}

	public void show() {
		// Every show starts the bar again from 0.
		progressDlg.getProgressBar().setValue(0);		
		ScreenToolKit.centerLocateToScreen(progressDlg);
		progressDlg.show();
	}

    public void updateProgress(int progressRate, String progressDescription, ProgressDetailInfo[] progressDetailInfos) {
		progressDlg.getProgressBar().setValue(progressRate);	
		progressDlg.getProgressLabel().setText(progressDescription);	
	
		if(null != progressDetailInfos) {
			Vector vctTemp = new Vector();
			for(int i = 0; i < progressDetailInfos.length; i++) {
				// The row order is key, value and description, which matches the order in
				// columnNames.
				Vector rowData = new Vector(3);
				rowData.add(progressDetailInfos[i].getKey());
				rowData.add(progressDetailInfos[i].getValue());
				rowData.add(progressDetailInfos[i].getDescription());
				vctTemp.add(rowData);
			} 
			addMultiData(vctTemp, progressDlg.getTableModel());
		}
	}
	
	private void addMultiData(Vector data, DefaultTableModel tableModel) {
		if(null == data || null == tableModel)
			return ;
		
	    // Rows are appended straight into the model's data vector, followed by one insert event;
	    // for example, with 4 existing rows and 3 new ones the event covers rows 4 to 6.
	    Vector vctTemp = tableModel.getDataVector();
	    int firstRow = vctTemp.size();
	    
	    vctTemp.addAll(data);
	    
	    tableModel.fireTableRowsInserted(firstRow, vctTemp.size()-1);

	}

	public void setTableModel() {
		if(null != progressDlg) {
			SortableTableModel tableModel = new SortableTableModel(columnNames,0);
			progressDlg.getDetailTable().setModel(tableModel);
			// A single click on a column header sorts the table, and the loop below makes every
			// column sortable.
			progressDlg.getDetailTable().setSortableClickCount(1);
			int count = progressDlg.getDetailTable().getTableHeader()
					.getColumnModel().getColumnCount();
			for (int i = 0; i < count; i++) {
				progressDlg.getDetailTable().setColumnSortable(i, true);
			}
		}
	}
}
