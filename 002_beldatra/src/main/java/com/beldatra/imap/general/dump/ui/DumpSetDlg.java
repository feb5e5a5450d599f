/*
 * Builds a dump-settings dialog whose tree lists every dump setting type from DumpSetManager and
 * whose right pane holds one panel per type, keyed by the type's ID so a tree selection flips the
 * card layout to that panel. The dialog registers itself as a listener on every panel so their
 * edits drive the Apply button, and it unregisters when the base class removes listeners, unless
 * the manager reports exit. Button actions hand delete, restore and save work to DumpSetManager,
 * and OK and Apply act only when the save returns 0.
 */
package com.beldatra.imap.general.dump.ui;

import com.beldatra.external.common.adapter.message.util.CommonUtilities;
import com.beldatra.external.common.adapter.message.util.EmfOptionPane;
import com.beldatra.external.general.adapter.message.EmfDumpSetListener;
import com.beldatra.external.general.adapter.message.EmfDumpSettingInterface;
import com.beldatra.external.general.adapter.message.ParamModifyEvent;
import com.beldatra.imap.general.GeneralLogger;
import com.beldatra.imap.general.dump.control.DumpSetManager;
import com.beldatra.imap.general.dump.data.DumpSetType;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

@SuppressWarnings("serial")
public class DumpSetDlg extends TreeDialog implements EmfDumpSetListener {
	
	/**
	 * Panel currently on show; it stays null until a leaf holding a DumpSetType is selected, and
	 * switchPanel deactivates it before activating the next one.
	 */
	private EmfDumpSettingInterface	currDumpSetPanel = null;
	
	public DumpSetDlg(Frame owner, boolean modal) {
		super(owner, modal);
		setTitle(res.getString("DumpSetting"));
		
	}
	
	/**
	 * 
	 * @see com.beldatra.imap.general.dump.ui.TreeDialog#initData()
	 */
	@Override
	protected void initData() {		
		// The order of this list sets the order of the tree nodes and decides which type is
		// selected first.
		LinkedList types = DumpSetManager.getInstance().getAllDumpSettingType();		// Init dump setting type model
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(res.getString("DumpSetting"));
		TreeModel model = new DefaultTreeModel(root);
		DumpSetType dumptype = null;
		EmfDumpSettingInterface dumpsetPanel = null;
		Iterator it = types.iterator();
		while(it.hasNext()){	
			dumptype = (DumpSetType)it.next();
			root.add(new DefaultMutableTreeNode(dumptype));
			
			dumpsetPanel = dumptype.getDumpSettingInterface();			 
			// Each card is registered under the type's ID, which switchPanel later passes to
			// cardLayout.show to bring the panel up.
			rightPane.add(dumpsetPanel.initContainer(),dumptype.getID());   
			dumpsetPanel.addDumpSetListener(this);
		}
		// The model is installed only after all nodes are added, so the tree is given the full
		// list at once.
		typeTree.setModel(model); 
	    

	 	try {
	    	// With an empty type list nothing is selected; otherwise the first type's path is
	    	// selected so a panel is on show from the start.
	    	if(root.children().hasMoreElements()) {
		    	TreePath path = new TreePath(((DefaultMutableTreeNode)root.getFirstChild()).getPath());
	    		typeTree.setSelectionPath(path);
	    	}
		}
		catch(Exception e) {
			GeneralLogger.error("error while select the first node", e);
		}
	
	}
	

	/**
	 * 
	 * @see com.beldatra.imap.general.dump.ui.TreeDialog#removeListener()
	 */
	@Override
	protected void removeListener() {
		super.removeListener();
		// When the manager reports exit, the panels are left without unregistering this dialog.
		if (!DumpSetManager.isExit()){
			LinkedList types = DumpSetManager.getInstance().getAllDumpSettingType();
			DumpSetType dumptype = null;
			EmfDumpSettingInterface dumpsetPanel = null;
			Iterator it = types.iterator();
			while(it.hasNext()){
				dumptype = (DumpSetType)it.next();
				dumpsetPanel = dumptype.getDumpSettingInterface();			
				dumpsetPanel.removeDumpSetListener(this);
			}
		
		}		
	}

	/**
	 * process actions
	 * 
	 * see com.beldatra.imap.general.dump.ui.TreeDialog#proccessActions(java.awt.event.ActionEvent)
	 */
	protected void proccessActions(ActionEvent e) {
		String sActionCommand = e.getActionCommand();
		GeneralLogger.trace("Current dump set action command: " + sActionCommand);
		
		// Deleting dump files and restoring defaults run only after confirmAction approves the
		// command.
		if (ACTION_DEL_ALL.equals(sActionCommand)) {
			if (confirmAction(sActionCommand)) {
				DumpSetManager.getInstance().delDumpFile();
			}
		}
		else if(ACTION_DEFAULT.equals(sActionCommand)) {
			if (confirmAction(sActionCommand)) {
				DumpSetManager.getInstance().restoreSetting();
			}
		}
		else if(ACTION_CANCEL.equals(sActionCommand)) {
			// An enabled Apply button means unsaved edits, because valueChanged turns it on and a
			// successful Apply turns it off.
			if (applyButton.isEnabled()){
				int ret = EmfOptionPane.showConfirmDialog(this, res.getString("Dump_Setting_Changed"), JOptionPane.YES_NO_CANCEL_OPTION);
				if (JOptionPane.YES_OPTION == ret){
					DumpSetManager.getInstance().saveSetting();
				}
				// Yes and No both close the dialog. Cancel or closing the prompt keeps it open
				// with the edits still pending.
				if (!(JOptionPane.CANCEL_OPTION == ret || JOptionPane.CLOSED_OPTION == ret)){
					dispose();
				}
			}else{
				dispose();
			}
		}
		else if(ACTION_OK.equals(sActionCommand)) {
			// A nonzero save result keeps the dialog open.
			int rest = DumpSetManager.getInstance().saveSetting();
			if (rest == 0){
				dispose();
			}
		}
		else if(ACTION_APPLY.equals(sActionCommand)) {
			int rest = DumpSetManager.getInstance().saveSetting();
			if (0 == rest){
				// After a successful save, Apply stays disabled until a panel reports another
				// change.
				applyButton.setEnabled(false);
			}
		}
	}
	
	/**
	 * @see com.beldatra.imap.general.dump.ui.TreeDialog#getButtons()
	 */
	protected JButton[] getButtons(){
		JButton[] buttons = new JButton[] {delAllButton, defaultButton, okButton, cancelButton, applyButton};
		CommonUtilities.bindDefaultKeyActions(this, okButton, cancelButton);
		return buttons;
	}
	
	/**
	 * 
	 * @see com.beldatra.imap.general.dump.ui.TreeDialog#switchPanel(javax.swing.tree.DefaultMutableTreeNode)
	 */
	@Override
	protected void switchPanel(DefaultMutableTreeNode node) {
		// A root with no children is also a leaf, but its String user object fails the DumpSetType
		// check, so no card is shown for it.
		if(node.isLeaf()) {
			if (null!=currDumpSetPanel) {
				GeneralLogger.debug("deactived:"+currDumpSetPanel);
				currDumpSetPanel.deactived();
			}
			Object userObj = node.getUserObject();
			if(userObj instanceof DumpSetType) {
				DumpSetType type = (DumpSetType)userObj;
				if(null != type) {
					//取得dumpsetPanel并展现
					currDumpSetPanel = type.getDumpSettingInterface();
					GeneralLogger.debug("show:"+type.getID());
					cardLayout.show(rightPane, type.getID());
					GeneralLogger.debug("actived:"+currDumpSetPanel);
					currDumpSetPanel.actived();
				}
			}
		}	
	}
	
	/**
	 * 
	 * @see com.beldatra.external.general.adapter.message.EmfDumpSetListener#valueChanged(com.beldatra.external.general.adapter.message.ParamModifyEvent)
	 */
	public void valueChanged(ParamModifyEvent e) {
		// The event sets the Apply state directly, so a panel can disable the button as well as
		// enable it.
		applyButton.setEnabled(e.getApplyBtnEnable());
	}
}
