/*
 * Builds a dialog whose three standard buttons all send their action command to the subclass's
 * proccessActions, and treats closing the window as a Cancel press. The content panel and the
 * button row are added the first time the dialog gets its native peer, in addNotify, so the
 * subclass is fully constructed when getContentPanel and getButtons are called. Only the buttons
 * getButtons returns appear, although all three carry the listener.
 */
package com.beldatra.external.common.adapter.message.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A dialog with a content panel above a row of buttons. Subclasses give getContentPanel() and
 * getButtons() and handle the buttons' commands in proccessActions(). The layout is built when
 * the dialog is first shown or packed, so subclass fields are set by then. Closing the window
 * counts as Cancel.
 */
public abstract class EmfDialog extends JDialog
{
    private static final long serialVersionUID = 1L;

    public static final String ACTION_OK = "ACTION_OK";

    public static final String ACTION_CANCEL = "ACTION_CANCEL";

    public static final String ACTION_APPLY = "ACTION_APPLY";

    protected JButton okButton = new JButton(UIManager.getString("OptionPane.okButtonText"));

    protected JButton cancelButton = new JButton(UIManager.getString("OptionPane.cancelButtonText"));

    protected JButton applyButton = new JButton("Apply");

    /**
     * Created before the constructor body runs, so the buttons can be wired to it there.
     */
    protected ActionListener actionListener = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            proccessActions(e);
        }
    };

    /**
     * Keeps addNotify from laying out twice when the peer is dropped and created again, as when a
     * disposed dialog is shown once more.
     */
    private boolean bLayoutDone = false;

    public EmfDialog(Frame owner, boolean modal)
    {
        super(owner, modal);
        okButton.setActionCommand(ACTION_OK);
        cancelButton.setActionCommand(ACTION_CANCEL);
        applyButton.setActionCommand(ACTION_APPLY);
        okButton.addActionListener(actionListener);
        cancelButton.addActionListener(actionListener);
        applyButton.addActionListener(actionListener);
        // Apply starts disabled; a subclass has to enable it itself, for instance after a change.
        applyButton.setEnabled(false);
        // The window does not close by itself; closing goes through proccessActions as Cancel, so
        // the subclass decides whether to hide or dispose.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                // The synthetic event has cancelButton as its source and ACTION_CANCEL as its
                // command, so handlers cannot tell it from a real click.
                proccessActions(new ActionEvent(cancelButton, ActionEvent.ACTION_PERFORMED, ACTION_CANCEL));
            }
        });
    }

    protected abstract Component getContentPanel();

    protected abstract JButton[] getButtons();

    protected abstract void proccessActions(ActionEvent e);

    public void addNotify()
    {
        if (!bLayoutDone)
        {
            bLayoutDone = true;
            JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            // getButtons must not return null, since its length is read next.
            JButton[] buttons = getButtons();
            for (int i = 0; i < buttons.length; i++)
            {
                buttonPanel.add(buttons[i]);
            }
            getContentPane().setLayout(new BorderLayout());
            getContentPane().add(getContentPanel(), BorderLayout.CENTER);
            getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        }
        // Called after the layout is built, so the peer is created with the content already in
        // place.
        super.addNotify();
    }
}
