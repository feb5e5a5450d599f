/*
 * A plain text document that filters every insertion. It drops the whole string if the string
 * starts with a space at offset 0, holds a disallowed character, or would push the component's
 * text past MAX_LENGTH bytes. Rejections are silent.
 */
package com.beldatra.imap.general.util;

import com.beldatra.imap.general.GeneralLog;
import com.beldatra.iview.util.log.IviewLogger;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

public class TextDocument extends PlainDocument
{
    /** Logger instance for this class. */
    private static final IviewLogger logger = IviewLogger
            .getLogger(TextDocument.class, GeneralLog.GENERAL_LOG);

    public static final String initString = "";

    private JTextComponent textComponent;

    /**
     * A limit in bytes of the platform default charset, not a character count.
     */
    public int MAX_LENGTH = 10;

    public TextDocument(JTextComponent tc, int MaxLength)
    {
        super();
        textComponent = tc;
        MAX_LENGTH = MaxLength;
        try
        {
            insertString(0, initString, null);
        }
        catch (Exception ex)
        {
            logger.error("", ex);
        }
    }

    /** Override to check the new inserted string. */
    public void insertString(int offset, String s, AttributeSet attributeSet)
            throws BadLocationException
    {
        if (s == null)
        {
            super.insertString(offset, s, attributeSet);
            return;
        }
        if (s.equalsIgnoreCase(""))
        {
            super.insertString(offset, s, attributeSet);
        }
        else
        {
            char[] tmpChar = s.toCharArray();

            // Keeps the text from starting with a space. A space later in the string, or inserted
            // at a later offset, is allowed.
            if (offset == 0 && tmpChar[0] == ' ')
            {
                return;
            }

            for (int i = 0; i < s.length(); i++)
            {
                // Allowed are ASCII letters and digits, '.', ' ', '_', '-' and any character above
                // 173. For example, '@' (64) rejects the string, while 'é' (233) passes.
                if ((tmpChar[i] > 'z' || tmpChar[i] < 'a')
                        && (tmpChar[i] > 'Z' || tmpChar[i] < 'A')
                        && (tmpChar[i] > '9' || tmpChar[i] < '0')
                        && tmpChar[i] != '.' && tmpChar[i] != ' '
                        && tmpChar[i] <= 173 && tmpChar[i] != '_'
                        && tmpChar[i] != '-')
                {
                    return;
                }
            }
            // Both lengths are default-charset bytes, counting the component's whole text. With
            // MAX_LENGTH 10 and 8 bytes present, inserting "abc" would make 11, so it is dropped.
            int length = textComponent.getText().getBytes().length;
            if (length + s.getBytes().length > MAX_LENGTH)
            {
                return;
            }

            super.insertString(offset, s, attributeSet);
        }
    }

}
