package com.beldatra.external.common.adapter.message.util;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JButton;

/**
 * Layout helpers for the adapter modules' panels.
 */
public class GuiUtils
{
    /** Gives each component the height, keeping its preferred width. */
    public static void setPreferredHeight(Component[] components, int iHeight)
    {
        for (int i = 0; i < components.length; i++)
        {
            Dimension size = components[i].getPreferredSize();
            components[i].setPreferredSize(new Dimension(size.width, iHeight));
        }
    }

    /** Gives the buttons the preferred width of the widest. */
    public static void formatButtons(JButton[] buttons)
    {
        int iWidth = 0;
        for (int i = 0; i < buttons.length; i++)
        {
            iWidth = Math.max(iWidth, buttons[i].getPreferredSize().width);
        }
        for (int i = 0; i < buttons.length; i++)
        {
            buttons[i].setPreferredSize(new Dimension(iWidth, buttons[i].getPreferredSize().height));
        }
    }
}
