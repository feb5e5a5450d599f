package com.beldatra.external.common.adapter.message.util;

import com.beldatra.imap.general.GeneralResourceManager;
import com.beldatra.imap.ssl.tools.AreaDescContainer;
import com.beldatra.imap.ssl.tools.DescContainer;
import com.beldatra.imap.ssl.tools.XMLInfo;
import com.beldatra.iview.commstyle.commini.CommStyleManager;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Collections;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;

/**
 * Helpers of the adapter modules: result texts and dialogs, key bindings, config lookups.
 */
public class CommonUtilities
{
    /** The "succeeded"/"failed" text of an action. */
    public static String displayOperaResult(String strAction, boolean bSucceed)
    {
        return GeneralResourceManager.getInstance().getString(bSucceed ? "Action_Succeed" : "Action_Failed",
                strAction);
    }

    /** Shows the message above a table of the rows (each a row of texts). */
    public static void showErrorDialog(Dialog parent, String strMessage, String[][] data)
    {
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.add(new JLabel(strMessage), BorderLayout.NORTH);
        if (data != null && data.length > 0)
        {
            JTable table = new JTable(data, Collections.nCopies(data[0].length, "").toArray());
            table.setTableHeader(null);
            JScrollPane scroll = new JScrollPane(table);
            scroll.setPreferredSize(new Dimension(420, 150));
            panel.add(scroll, BorderLayout.CENTER);
        }
        JOptionPane.showMessageDialog(parent, panel, strMessage, JOptionPane.ERROR_MESSAGE);
    }

    /** Enter presses the OK button, Escape the Cancel button. */
    public static void bindDefaultKeyActions(Window window, JButton okButton, final JButton cancelButton)
    {
        if (!(window instanceof RootPaneContainer))
        {
            return;
        }
        JRootPane rootPane = ((RootPaneContainer) window).getRootPane();
        rootPane.setDefaultButton(okButton);
        rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ACTION_CANCEL");
        rootPane.getActionMap().put("ACTION_CANCEL", new AbstractAction()
        {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e)
            {
                cancelButton.doClick();
            }
        });
    }

    /**
     * The DESC of the common style file (path without .xml) named "area:desc", or null when the
     * file, the area or the DESC is missing.
     */
    public static DescContainer getConfigElement(String strFile, String strPath)
    {
        try
        {
            XMLInfo info = CommStyleManager.getInstance().getCommonStyleFile(strFile);
            String[] names = strPath.split(":");
            AreaDescContainer area = (info == null) ? null : info.getAreaDescContainer(names[0]);
            return (area == null) ? null : area.getDescContainer(names[1]);
        }
        catch (Exception e)
        {
            CommonLogger.error(strFile, e);
            return null;
        }
    }
}
