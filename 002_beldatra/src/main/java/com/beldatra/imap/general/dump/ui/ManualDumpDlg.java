/*
 * Shows a dialog that lists every manual dump type as a child of one root tree node and shows that
 * type's panel as a card on the right. TreeDialog's constructor calls initData to build the tree
 * and the cards and to select the first type. Each later tree selection goes through switchPanel,
 * which deactivates the current panel, shows the card keyed by the type's ID and activates the new
 * panel. currManualPanel keeps the active panel across hide and show. Hiding resets each panel's
 * first-open flag, and dispose disposes all panels before the base class clears the panes. The two
 * buttons call the dump manager to delete all files or restore defaults, each only after
 * confirmation.
 */
package com.beldatra.imap.general.dump.ui;

import com.beldatra.external.common.adapter.message.util.CommonUtilities;
import com.beldatra.external.general.adapter.message.EmfManualDumpPanelInterface;
import com.beldatra.imap.general.GeneralLogger;
import com.beldatra.imap.general.dump.control.ManualDumpManager;
import com.beldatra.imap.general.dump.data.ManualDumpLogType;
import com.beldatra.iview.util.ScreenToolKit;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class ManualDumpDlg extends TreeDialog {

    /**
     * This initializer runs after the superclass constructor returns, so it clears any panel that
     * switchPanel set during initData; setVisible(true) then finds the panel again from the tree
     * selection.
     */
    private EmfManualDumpPanelInterface currManualPanel = null;
    
	public ManualDumpDlg(Frame owner, boolean modal){
		super(owner,modal);
		// The title is set after super(), because the dialog is built inside the superclass
		// constructor.
		setTitle(res.getString("ManualDump"));
	}

	@Override
	protected void initData() {
		LinkedList types = ManualDumpManager.getInstance().getAllManualDumpType();
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(res.getString("ManualDump"));
        TreeModel model = new DefaultTreeModel(root);
		ManualDumpLogType logtype = null;
		for(Iterator it = types.iterator(); it.hasNext();) {
			logtype = (ManualDumpLogType)it.next();
            root.add(new DefaultMutableTreeNode(logtype));
            // The card is added under the type's ID, which is the key switchPanel later passes to
            // cardLayout.show.
            rightPane.add(logtype.getManualDumpPanelInterface().initContainer(),logtype.getID());
		}
        typeTree.setModel(model);
        try {
			// If there are no dump types the root has no children and nothing is selected.
			if (root.children().hasMoreElements()) {
				 // The path runs from the root to its first child; the tree's override ignores
				 // only the root, so this selection reaches treeListner and switchPanel.
				 TreePath path = new TreePath(((DefaultMutableTreeNode)root.getFirstChild()).getPath());			     
		         typeTree.setSelectionPath(path);
			}
		} catch (Exception e) {
			GeneralLogger.error("error while select the first node", e);
		}
	}

	@Override
	protected void proccessActions(ActionEvent e) {
		String sActionCommand = e.getActionCommand();
        GeneralLogger.trace("Current manual dump action command: "+sActionCommand);

        if( ACTION_DEL_ALL.equals(sActionCommand) )
        {
            // Each destructive action runs only when confirmAction returns true, which needs a YES
            // answer.
            if( confirmAction(sActionCommand) )
            {
            	 ManualDumpManager.getInstance().delAllDumpFile();                                                   
            }
        }
        else if( ACTION_DEFAULT.equals(sActionCommand) )
        {
            if( confirmAction(sActionCommand) )
            {
            	ManualDumpManager.getInstance().restoreAllSetting();          
            }
        }
        else if( ACTION_CANCEL.equals(sActionCommand) )
        {
            // Close only hides the dialog through the override below, so the panels stay alive for
            // the next show.
            setVisible(false);
        }
	}

	@Override
	protected JButton[] getButtons() {
		cancelButton.setText(res.getString("Close")); 
		JButton[] buttons = {delAllButton,defaultButton,cancelButton};
		// cancelButton is passed for both default key bindings.
		CommonUtilities.bindDefaultKeyActions(this,cancelButton,cancelButton);
		return buttons;
	}


    protected void switchPanel( DefaultMutableTreeNode node ) {
        // Non-leaf nodes, which here means only the root, leave the current panel unchanged, but
        // focus still goes back to the tree.
        if( node.isLeaf() ) {
            // The old panel is deactivated before the new one is activated; selecting the same
            // type again deactivates it and then activates it.
            if (null != currManualPanel) {
                currManualPanel.deactived();
            }
            Object userObj = node.getUserObject();

            if(userObj instanceof ManualDumpLogType ) {
				ManualDumpLogType type = (ManualDumpLogType)userObj;
                currManualPanel = type.getManualDumpPanelInterface();
                cardLayout.show(rightPane,type.getID());
                currManualPanel.actived();
            }
        }
        typeTree.requestFocus();
    }

    private void disposeAllManualPanels(){
    	EmfManualDumpPanelInterface tmpManualPanel = null;
    	DefaultMutableTreeNode root = (DefaultMutableTreeNode) typeTree.getModel().getRoot();
        Enumeration e = root.children();
        while (e.hasMoreElements()){
        	// Errors are caught per child, so one failing panel does not stop the others from
        	// being disposed.
        	try {
        		ManualDumpLogType type = (ManualDumpLogType) ((DefaultMutableTreeNode)
        				e.nextElement()).getUserObject();
        		tmpManualPanel = type.getManualDumpPanelInterface();
            	tmpManualPanel.dispose();
        	}catch (Exception ex) {
        		GeneralLogger.trace(ex);
			}
        }     	
    }

    

    public void setVisible(boolean b) {
        if( b ){
        	// If a panel is already current it is simply reactivated; otherwise the panel is taken
        	// from the selected leaf node.
        	if(currManualPanel != null){
        		currManualPanel.actived();
        	}else if(typeTree.getSelectionPath() != null){
        		// With no dump types nothing is selected, and the dialog shows no panel.
        		TreePath path = typeTree.getSelectionPath();
        		DefaultMutableTreeNode node = (DefaultMutableTreeNode )path.getLastPathComponent();
        		if (node.isLeaf()) {
                    Object userObj = node.getUserObject();
                    if(userObj instanceof ManualDumpLogType ) {
						ManualDumpLogType type = (ManualDumpLogType)userObj;
	                    currManualPanel = type.getManualDumpPanelInterface();
	                    currManualPanel.actived();
                    }
                }
        	}
           ScreenToolKit.centerLocateToScreen(this);
           // The divider is reset to 150 through the event queue, so the reset runs after the show
           // below has started.
           SwingUtilities.invokeLater( new Runnable() {
               public void run() {
                    splitPane.setDividerLocation(150);
                }
            });
        }else{
        	// Hiding resets the first-open flag on every panel before the base dialog is hidden.
        	reInitPanelFirstOpenFlag();
        }
        super.setVisible(b);
    }
    
    public void dispose(){
    	// Panels are disposed while the tree still holds them, and currManualPanel is then cleared
    	// so a later show cannot reactivate a disposed panel.
    	disposeAllManualPanels();
    	currManualPanel = null;
    	super.dispose();
    }
    
    private void reInitPanelFirstOpenFlag(){
    	DefaultMutableTreeNode root = (DefaultMutableTreeNode) typeTree.getModel().getRoot();
        Enumeration e = root.children();
        ManualDumpPanel tmpManualPanel = null;
        while (e.hasMoreElements()){
        	try {
        		ManualDumpLogType type = (ManualDumpLogType) ((DefaultMutableTreeNode)
        				e.nextElement()).getUserObject();		
				// If a type's panel is not a ManualDumpPanel, the cast fails; the error is caught
				// and traced, and that type is skipped.
				tmpManualPanel = (ManualDumpPanel)type.getManualDumpPanelInterface();
				tmpManualPanel.reInitFirstFlag();	
			}catch (Exception ex) {
				GeneralLogger.trace(ex);
			}
        }   
    }
	


}
