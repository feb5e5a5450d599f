/*
 * Provides an abstract dialog that holds a tree in the left half of a split pane and a card-layout
 * panel in the right half. The constructor calls init, which runs initContent, addListener, the
 * subclass's initData and setNames in that order. Because initData runs inside this constructor, a
 * subclass's field initializers have not run yet when it executes. A tree selection reaches the
 * subclass's switchPanel through treeListner, and the customised JTree keeps the root from being
 * collapsed or selected. Subclasses share confirmAction and the two action commands; dispose
 * empties both panes and detaches the listeners.
 */
package com.beldatra.imap.general.dump.ui;

import com.beldatra.external.common.adapter.message.util.EmfDialog;
import com.beldatra.external.common.adapter.message.util.EmfOptionPane;
import com.beldatra.imap.general.GeneralResourceManager;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public abstract class TreeDialog extends EmfDialog {

    /**
     * Field initializers run in source order, so res must be declared above the buttons whose
     * labels read from it.
     */
    protected GeneralResourceManager res = GeneralResourceManager.getInstance();
    protected static final String ACTION_DEL_ALL = "Del_All_File";
    protected static final String ACTION_DEFAULT = "Restore_Default";
    
    protected CardLayout cardLayout = new CardLayout();
    protected JPanel contentPane = new JPanel();	
    protected JSplitPane splitPane = new JSplitPane();
	protected JScrollPane leftPane = new JScrollPane(); 
	protected JPanel rightPane = new JPanel();
    protected JTree typeTree = null;
    
	protected JButton delAllButton = new JButton(res.getString("Del_All_Dump"));
    protected JButton defaultButton = new JButton(res.getString("Set_Default"));

    /**
     * A null lead path means the selection was cleared; the method then returns and does not call
     * switchPanel.
     */
    protected TreeSelectionListener treeListner = new TreeSelectionListener(){
        public void valueChanged( TreeSelectionEvent e ) {                    
            TreePath oPath = e.getNewLeadSelectionPath();
            if( oPath == null ) return;
            // The cast assumes that every node in the model is a DefaultMutableTreeNode.
            DefaultMutableTreeNode oNode = (DefaultMutableTreeNode)oPath.getLastPathComponent();
            switchPanel(oNode);
        }
    };
    
	public TreeDialog(Frame owner, boolean modal){		
		super(owner,modal);		
		init();
	}
	
	/**
	 * Listeners are added before initData, so the first selection that initData makes already
	 * reaches switchPanel.
	 */
	protected void init(){
		initContent();
		addListener();
		initData();		
		setNames();
	}

	protected void initContent(){
		contentPane.setLayout(new BorderLayout());
        contentPane.setBorder(BorderFactory.createEmptyBorder(11,9,0,9));
        rightPane.setLayout( cardLayout );
        typeTree = new JTree(){
            /* The root node cannot be collapsed. */
            public void collapsePath(TreePath treePath){
                if (treePath != null &&
                    treePath.getLastPathComponent() == getModel().getRoot()
                    ){}
                else
                    super.collapsePath(treePath);
            }

            /* A selection of only the root row is ignored. */
            public void setSelectionInterval(int iStartRow,int iEndRow){
                // Row 0 is the root row. A selection of (0,0) is ignored, while (0,2) is passed to
                // the superclass.
                if (iStartRow == iEndRow && iStartRow == 0){}
                else{
                    super.setSelectionInterval(iStartRow,iEndRow);
                }
            }
            /* The root node cannot be selected. */
            public void setSelectionPath(TreePath treePath){
                if (treePath != null &&
                    treePath.getLastPathComponent() == typeTree.getModel().getRoot()
                    ){}
                else
                    super.setSelectionPath(treePath);
            }
        };
        
        typeTree.setCellRenderer(new DumpTreeCellRenderer());
        // With single selection, the new lead path is the only selected path that the listener has
        // to handle.
        typeTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        leftPane.getViewport().add(typeTree);
        splitPane.setLeftComponent(leftPane);
        splitPane.setRightComponent(rightPane);
        splitPane.setDividerLocation(150);
        contentPane.add(splitPane);

        // These command strings are what subclasses compare against in their action handling, and
        // confirmAction also uses them as resource keys.
        delAllButton.setActionCommand(ACTION_DEL_ALL);
        defaultButton.setActionCommand(ACTION_DEFAULT);
        delAllButton.setMnemonic('D');
        defaultButton.setMnemonic('F');
	}

    protected void setNames() {    
        // The names are built from the runtime class, so a subclass gets its own prefix, for
        // example ManualDumpDlg's name followed by ".typeTree".
        super.setName(this.getClass().getName());
        typeTree.setName(this.getClass().getName()+".typeTree");
        leftPane.setName(this.getClass().getName()+".leftPane");
        rightPane.setName(this.getClass().getName()+".rightPane");
        contentPane.setName(this.getClass().getName()+".contentPane");
        delAllButton.setName(this.getClass().getName()+".delAllButton");
        defaultButton.setName(this.getClass().getName()+".defaultButton");
    }	
	
	protected void removeListener(){
		// This detaches the same actionListener and treeListner that addListener attached.
		delAllButton.removeActionListener(this.actionListener);
		defaultButton.removeActionListener(this.actionListener);
        typeTree.removeTreeSelectionListener(treeListner);
	}
	
	protected void addListener(){
		delAllButton.addActionListener(this.actionListener);
		defaultButton.addActionListener(this.actionListener);
        typeTree.addTreeSelectionListener(treeListner);
	}
	
	protected Component getContentPanel(){
		return contentPane;
	}
	
	abstract protected void initData();
	abstract protected void switchPanel( DefaultMutableTreeNode node);

    /**
     * Only YES_OPTION from the confirm dialog counts as confirmed. Delete-all replaces the
     * generic message, built from the action's resource text, with its own.
     */
    protected boolean confirmAction(String action) {
        // For "Restore_Default", the resource text for that key is lowercased and inserted into
        // the "Confirm_Action" message.
        String message = res.getString("Confirm_Action",res.getString(action).toLowerCase());
        if( ACTION_DEL_ALL.equals(action) ){
            message  = res.getString("Delete_All_Dump_File_Confirm");
        }
        return( EmfOptionPane.showConfirmDialog(this,message) == JOptionPane.YES_OPTION );
    }

    public void dispose(){
        // Both panes are emptied and the listeners removed before the base dialog is disposed.
        rightPane.removeAll();
        leftPane.removeAll();
        removeListener();
        super.dispose();
    }
}
