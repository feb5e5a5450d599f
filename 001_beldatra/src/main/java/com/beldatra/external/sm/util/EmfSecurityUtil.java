package com.beldatra.external.sm.util;

import com.beldatra.eam.client.eamcommon.FdnDivideSymbolTool;
import com.beldatra.iview.util.log.IviewLogger;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * Description : this is a util class of sm application.
 */
public class EmfSecurityUtil {
	public static final int BUTTON_WIDTH = 85;

	public static final int LARGE_BUTTON_WIDTH = 200;

	public static final int BUTTON_HEIGHT = 21;

	public static final int TXT_TYPE = 0;

	public static final int HTML_TYPE = 1; // html format

	public static final int CSV_TYPE = 2; // csv format
	
	private static IviewLogger logger = TraceProxy.getLogger(EmfSecurityUtil.class);

	private EmfSecurityUtil() {

	}

	/**
	 * set enter button and esc button to key that enter key and esc key can be pressed.
	 * 
	 * @param dialog
	 *            JDialog
	 * @param enterButton
	 *            JButton
	 * @param escButton
	 *            JButton
	 */
	public static void setEnterAndEscPress(final JDialog dialog,
			final JButton enterButton, final JButton escButton) {
		// Either button may be null to leave that key unbound, but the dialog must not be null.
		// WHEN_IN_FOCUSED_WINDOW makes the key work whichever child of the dialog has focus.
		if (null != enterButton) {
			KeyStroke enterk = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0,
					false);
			dialog.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
					.put(enterk, "ENTER");
			dialog.getRootPane().getActionMap().put("ENTER",
					new AbstractAction() {
						public void actionPerformed(ActionEvent e) {
							// Focus moves to the button only when it is enabled. doClick still
							// runs, and a disabled button fires no action.
							if (enterButton.isEnabled()) {
								enterButton.requestFocus();
							}
							enterButton.doClick();
						}
					});
		}
		if (null != escButton) {
			//esc
			KeyStroke escapek = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
			// The bindings use fixed action names, so calling this again on the same dialog
			// replaces the earlier Enter and Esc actions.
			dialog.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
					.put(escapek,"ESCAPE");//to combine the keyboard event.
			dialog.getRootPane().getActionMap().put("ESCAPE",
					new AbstractAction() {
						public void actionPerformed(ActionEvent e) {
							escButton.doClick();
						}
					});
		}
	}

    /**
     * get fdn divide symbol.
     * 
     * @return String, fdn divide symbol, or ",".
     */
    public static String getFdnDivideSymbol() {
        String fdnDivideSymbol = FdnDivideSymbolTool.getFdnDivideSymbol();
        
        // A null or empty symbol falls back to ",", which is also what callers get on failure.
        if ((null == fdnDivideSymbol) || fdnDivideSymbol.isEmpty()) {
            logger.error("Get fdn divide symbol is null.");
            //default:","
            return ",";
        }
        
        return fdnDivideSymbol;
    }
    
    /**
     * use String.split(String) must use this.
     * 
     * @return String, fdn divide symbol, for String.split(String).
     */
    public static String getFdnDivideSymbolEx() {
        String fdnDivideSymbol = getFdnDivideSymbol();
        
        // String.split takes a regular expression, and a bare "." would match every character.
        // With the escape, "a.b.c" splits into a, b and c. Only "." is escaped here.
        if (".".equals(fdnDivideSymbol)) {
            return "\\.";
        }
        
        return fdnDivideSymbol;
    }
    
    /**
     * Element order follows the set's iterator, so {3, 1} may give [1, 3] or [3, 1]. A null set or
     * null element throws NullPointerException.
     */
    public static int[] toIntArray(Set<Integer> src) {
        int[] result = new int[src.size()];
        Iterator<Integer> ite = src.iterator();
        int index = 0;
        while (ite.hasNext()) {
            result[index++] = ite.next().intValue();
        }
        
        return result;
    }
}
