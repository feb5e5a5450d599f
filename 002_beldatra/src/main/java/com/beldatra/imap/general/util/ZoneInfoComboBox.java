/*
 * Builds combo boxes that list every time zone the JVM reports. All instances share one static
 * list and two lookup maps, filled once, and instances are made only through
 * createZoneInfoComboBox(). A zone can be selected or looked up by its id or by its raw offset in
 * minutes. Tooltips show the selected or hovered zone's text, wrapped into HTML lines about a
 * third of the screen wide.
 */
package com.beldatra.imap.general.util;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ToolTipManager;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * 
 * Title:ZoneInfoComboBox
 * 
 */

public class ZoneInfoComboBox extends JComboBox
{
    /**
     * Every box is built on this same Vector. It stays null, as do both maps, until loadZoneInfo()
     * runs.
     */
    private static Vector<ZoneInfoStruct> zoneVector = null;

    /** 帮助快速查找zone信息。 */
    private static HashMap<String, ZoneInfoStruct> zoneMap = null;

    /** 名字与偏移量更换。 */
    private static HashMap<Integer, ZoneInfoStruct> offsetZoneMap = null;

    private ZoneInfoComboBox(Vector items)
    {
        super(items);
    }

    /**
     * 设置某个zone被选中，根据zoneName参数。
     * 
     * @param zoneName
     *            Zone的名字。
     */
    public void setSelectedZone(String zoneName)
    {
        // An unknown id selects the first zone, whereas an unknown offset in the overload below
        // leaves the selection as it is.
        if (ZoneInfoComboBox.zoneMap != null)
        {
            Object zone = ZoneInfoComboBox.zoneMap.get(zoneName);

            if (zone != null)
            {
                setSelectedItem(zone);
            }
            else
            {
                setSelectedIndex(0);
            }
        }
    }

    /**
     * 设置某个zone被选中，根据iOffset参数。
     * 
     * @param iOffset
     *            对应的时区偏移。
     */
    public void setSelectedZone(int iOffset)
    {
        if (ZoneInfoComboBox.offsetZoneMap != null)
        {
            Object zoneObject = ZoneInfoComboBox.offsetZoneMap.get(new Integer(
                    iOffset));

            if (zoneObject != null)
            {
                setSelectedItem(zoneObject);
            }
        }
    }

    /**
     * 获得zone信息。
     * 
     * @param iOffset
     *            对应的时区偏移。
     */
    public ZoneInfoStruct getZoneInfo(int iOffset)
    {
        if (ZoneInfoComboBox.offsetZoneMap != null)
        {
            return ZoneInfoComboBox.offsetZoneMap.get(new Integer(iOffset));
        }

        return null;
    }

    /**
     * 获得zone信息。
     * 
     * @param zoneName
     *            zone名。
     */
    public ZoneInfoStruct getZoneInfo(String zoneName)
    {
        if (ZoneInfoComboBox.zoneMap != null)
        {
            return ZoneInfoComboBox.zoneMap.get(zoneName);
        }
        return null;
    }

    /**
     * Synchronized and guarded by the null vector, so the list and maps are built only once
     * however many boxes are created.
     */
    private static synchronized void loadZoneInfo()
    {
        if (ZoneInfoComboBox.zoneVector == null)
        {
            ZoneInfoComboBox.zoneVector = new Vector<ZoneInfoStruct>();

            ZoneInfoComboBox.offsetZoneMap = new HashMap();

            ZoneInfoComboBox.zoneMap = new HashMap();

            ZoneInfoStruct zoneStruct = null;

            String[] ids = TimeZone.getAvailableIDs();

            for (String id : ids)
            {
                TimeZone zone = TimeZone.getTimeZone(id);

                zoneStruct = new ZoneInfoStruct(zone);
                ZoneInfoComboBox.zoneVector.add(zoneStruct);

                ZoneInfoComboBox.zoneMap.put(id, zoneStruct);

                // Keyed by raw offset in whole minutes, ignoring daylight saving: +5:30 is
                // 19,800,000 ms, which gives 330. Many ids share an offset and put overwrites, so
                // each offset maps to the last such zone in getAvailableIDs() order.
                ZoneInfoComboBox.offsetZoneMap.put(new Integer(zone
                        .getRawOffset()
                        / 1000 / 60), zoneStruct);
            }
        }
    }

    public static ZoneInfoComboBox createZoneInfoComboBox()
    {
        ZoneInfoComboBox.loadZoneInfo();

        ZoneInfoComboBox zoneInfoComboBox = new ZoneInfoComboBox(
                ZoneInfoComboBox.zoneVector)
        {
            // Each call returns a fresh renderer that sets the list's tooltip to the value it
            // draws, so hovering a row shows that zone's text.
            public ListCellRenderer getRenderer()
            {
                return new BasicComboBoxRenderer()
                {
                    public Component getListCellRendererComponent(
                            JList list,
                            Object value,
                            int index,
                            boolean isSelected,
                            boolean cellHasFocus)
                    {
                        Component cp = super.getListCellRendererComponent(list,
                                value, index, isSelected, cellHasFocus);
                        ZoneInfoComboBox.setToolTipText(list, value.toString());
                        return cp;
                    }
                };
            }
        };
        // Matches the first zone, which the box selects by default because its model is not empty.
        setToolTipText(zoneInfoComboBox, ZoneInfoComboBox.zoneVector.get(0)
                .toString());

        zoneInfoComboBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                // Only the selection event updates the tooltip; the matching deselection event is
                // ignored.
                if (e.getStateChange() == ItemEvent.SELECTED)
                {
                    final JComboBox source = (JComboBox) e.getSource();
                    setToolTipText(source, e.getItem().toString());
                }
            }
        });

        return zoneInfoComboBox;
    }

    /**
     * Whichever branch runs, the shared ToolTipManager ends enabled. The component gets the
     * formatted text, or null when text is null or empty, which clears its tooltip. Disabling the
     * manager first, when the text differs or the component had none, hides any tooltip currently
     * showing.
     */
    private static void setToolTipText(JComponent component, String text)
    {
        ToolTipManager toolTipManager = ToolTipManager.sharedInstance();
        String tipText = null;
        // The wrap width is a third of the screen, for example 640 pixels on a screen 1920 pixels
        // wide.
        int width = Toolkit.getDefaultToolkit().getScreenSize().width / 3;
        if (text != null && text.length() > 0)
        {
            tipText = text;
            if (component.getToolTipText() != null)
            {
                if (!component.getToolTipText().equals(
                        formatMultiLine(tipText, width)))
                {
                    toolTipManager.setEnabled(false);
                }
            }
            else if (component.getToolTipText() == null
                    || component.getToolTipText().trim().length() == 0)
            {
                toolTipManager.setEnabled(false);
            }
        }
        else
        {
            if (text == null || text.trim().length() == 0)
            {
                toolTipManager.setEnabled(false);
            }
        }

        toolTipManager.setEnabled(true);
        component.setToolTipText(formatMultiLine(tipText, width));
    }

    /**
     * Text widths are measured with the default font of this 10-by-10 image's graphics.
     */
    private static Graphics2D standardGraphics = new BufferedImage(10, 10,
            BufferedImage.TYPE_INT_ARGB).createGraphics();

    private static FontMetrics metrics = standardGraphics.getFontMetrics();

    /**
     * Null or empty text comes back unchanged. Any other text is wrapped in html tags so that the
     * br breaks take effect.
     */
    private static String formatMultiLine(String text, int width)
    {
        String fmt = text;
        // 检查参数是否正确
        if (text == null || text.equals(""))
        {
            return fmt;
        }
        String content = getMultiLine(text, width, metrics);
        fmt = "<html>" + content + "</html>";
        return fmt;
    }

    /**
     * Splits text recursively into lines joined by br tags. Each line starts from a guess of half
     * the characters per width, is halved until it fits, then grows one character at a time until
     * it is at least width wide. For 100 characters measuring 2000 pixels at width 640, the ratio
     * is 3 and the first guess is 16 characters. The remainder is split the same way until it fits
     * on one line.
     */
    private static String getMultiLine(String text, int width,
            FontMetrics metrics)
    {
        int iTextLength = metrics.stringWidth(text);
        // 文本长度不大于文本框宽度时，说明已到文本末端，递归终止
        if (iTextLength <= width)
        {
            return text;
        }
        // 计算text长度于文本框宽度的比值
        int iMultiple = iTextLength / width;
        int iSubLength = (text.length() / iMultiple) / 2;
        String s = text.substring(0, iSubLength);
        // 检查从0到iSubLength的substring计算长度是否大于文本框宽度，若有，减小iSubLength，重新截取
        while (metrics.stringWidth(s) > width)
        {
            iSubLength = s.length() / 2;
            s = s.substring(0, iSubLength);
        }
        iSubLength = s.length();
        int i = 1;
        // 若截取部分的计算长度比文本框宽度小，逐字增加截取长度，直到达到文本框的宽度
        while (metrics.stringWidth(s) < width)
        {
            s = text.substring(0, iSubLength + i);
            ++i;
        }
        String next = text.substring(s.length());
        if (next.equals(""))
        {
            return s;
        }
        else
        {
            return s + "<br>" + getMultiLine(next, width, metrics);
        }
    }
}
