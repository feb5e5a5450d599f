package com.beldatra.imap.general.dump.ui;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders the dump type tree: the root (a title) as a folder, even when no type is registered, and
 * each type by its title as a leaf.
 */
public class DumpTreeCellRenderer extends DefaultTreeCellRenderer {

    private static final long serialVersionUID = 1L;

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        boolean isRoot = ((DefaultMutableTreeNode) value).getUserObject() instanceof String;
        return super.getTreeCellRendererComponent(tree, value, sel, expanded || isRoot, leaf && !isRoot,
                row, hasFocus);
    }
}
