package com.beldatra.imap.general.dump.ui;

import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders the dump type tree: each type by its title.
 */
public class DumpTreeCellRenderer extends DefaultTreeCellRenderer {

    private static final long serialVersionUID = 1L;
}
