package com.beldatra.external.common.adapter.message.util;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Message and confirm dialogs of the adapter modules. Confirm answers: 0 yes, 1 no, 2 cancel,
 * -1 closed.
 */
public class EmfOptionPane
{
    private static String getTitle()
    {
        return UIManager.getString("OptionPane.titleText");
    }

    public static void showMessageDialog(Component parent, String message)
    {
        JOptionPane.showMessageDialog(parent, message, UIManager.getString("OptionPane.messageDialogTitle"),
                JOptionPane.INFORMATION_MESSAGE);
    }

    /** Yes and No. */
    public static int showConfirmDialog(Component parent, String message)
    {
        return showConfirmDialog(parent, message, JOptionPane.YES_NO_OPTION);
    }

    /** optionType as JOptionPane: 0 yes/no, 1 yes/no/cancel. */
    public static int showConfirmDialog(Component parent, String message, int optionType)
    {
        return JOptionPane.showConfirmDialog(parent, message, getTitle(), optionType,
                JOptionPane.QUESTION_MESSAGE);
    }

    /** Yes and No, with No the default answer. */
    public static int showYesNoExtConfirmDialog(Component parent, String message)
    {
        Object[] options = { UIManager.getString("OptionPane.yesButtonText"),
                UIManager.getString("OptionPane.noButtonText") };
        return JOptionPane.showOptionDialog(parent, message, getTitle(), JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE, null, options, options[1]);
    }
}
