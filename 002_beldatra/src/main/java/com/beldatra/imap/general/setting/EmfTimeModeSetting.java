/*
 * A settings tab that lets the user choose whether times are shown in the client's or the server's
 * local time. The constructor builds two grouped radio buttons inside a titled panel and
 * pre-selects the one that matches GeneralTimeModeHandler's current state. Labels and the title
 * come from GeneralResourceManager. The buttons are read only when save is called, which writes
 * the chosen mode back through the same handler, so a changed selection has no effect until then.
 */
package com.beldatra.imap.general.setting;

import com.beldatra.imap.general.EmfGeneralConstant;
import com.beldatra.imap.general.GeneralResourceManager;
import com.beldatra.imap.general.GeneralTimeModeHandler;
import com.beldatra.iview.framework.systemsettingsmanagement.ClientModuleSetting;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The time mode settings tab: times are shown in the client's or in the server's local time.
 */
public class EmfTimeModeSetting extends ClientModuleSetting
{
    private static final long serialVersionUID = 1L;

    private GeneralResourceManager res = GeneralResourceManager.getInstance();

    private JRadioButton clientRadio = new JRadioButton(res.getString("TimeMode_Client"));

    private JRadioButton serverRadio = new JRadioButton(res.getString("TimeMode_Server"));

    public EmfTimeModeSetting()
    {
        // With both buttons in one group, selecting either clears the other.
        ButtonGroup group = new ButtonGroup();
        group.add(clientRadio);
        group.add(serverRadio);
        JPanel modePanel = new JPanel(new GridLayout(2, 1));
        modePanel.setBorder(BorderFactory.createTitledBorder(res.getString("TimeMode_Border")));
        modePanel.add(clientRadio);
        modePanel.add(serverRadio);
        add(modePanel);
        // Each name is the full class name plus a suffix, so other code can find a button by name.
        // GeneralModuleTest finds the server button this way.
        clientRadio.setName(getClass().getName() + ".clientRadio");
        serverRadio.setName(getClass().getName() + ".serverRadio");
        // The tab opens showing the mode that is in force now, not a fixed default.
        if (GeneralTimeModeHandler.getInstance().isClientLocalTimeUsed())
        {
            clientRadio.setSelected(true);
        }
        else
        {
            serverRadio.setSelected(true);
        }
    }

    public String getTitle()
    {
        return res.getString("TimeMode_Title");
    }

    public void save()
    {
        // Any state in which the client button is not selected saves server mode.
        GeneralTimeModeHandler.getInstance().saveProperty(clientRadio.isSelected()
                ? EmfGeneralConstant.TimeMode.LOCALIZATION_MODE_CLIENT
                : EmfGeneralConstant.TimeMode.LOCALIZATION_MODE_SERVER);
    }
}
