/*
 * A plain mutable bean for one colour entry. Key and colour stay null until their setters are
 * called, and a new entry counts as shown until setShow(false) is called, as GeneralModuleTest
 * does for the "Major" colour.
 */
package com.beldatra.imap.general.setting;

import java.awt.Color;

/**
 * Holds one colour setting: its key, colour and whether it is shown.
 */
public class EmfColorConfig
{
    private String key = null;

    private Color color = null;

    private boolean isShow = true;

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getKey()
    {
        return key;
    }

    public void setColor(Color color)
    {
        this.color = color;
    }

    public Color getColor()
    {
        return color;
    }

    public void setShow(boolean isShow)
    {
        this.isShow = isShow;
    }

    public boolean isShow()
    {
        return isShow;
    }
}
