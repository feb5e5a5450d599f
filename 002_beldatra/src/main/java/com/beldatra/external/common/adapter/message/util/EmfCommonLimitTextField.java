/*
 * Rejects any insertion that would push the text past iMaxLength or that contains a forbidden
 * character, so typing and pasting both pass through the same test.
 */
package com.beldatra.external.common.adapter.message.util;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field that takes at most iMaxLength characters and none of the forbidden ones.
 */
public class EmfCommonLimitTextField extends JTextField
{
    private static final long serialVersionUID = 1L;

    public EmfCommonLimitTextField(final int iMaxLength, final String strLimitChars)
    {
        setDocument(new PlainDocument()
        {
            private static final long serialVersionUID = 1L;

            public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
            {
                // The whole insertion is dropped, not cut to fit: with iMaxLength 5 and 3
                // characters present, pasting "abc" (3+3=6) inserts nothing.
                if (str == null || getLength() + str.length() > iMaxLength)
                {
                    return;
                }
                for (int i = 0; i < str.length(); i++)
                {
                    // A null strLimitChars forbids nothing; a single forbidden character rejects
                    // the whole string.
                    if (strLimitChars != null && strLimitChars.indexOf(str.charAt(i)) >= 0)
                    {
                        return;
                    }
                }
                super.insertString(offs, str, a);
            }
        });
    }
}
