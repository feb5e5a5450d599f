/*
 * Stand-in for the host framework's multi-row tooltip: long or multi-line text wraps onto
 * several rows.
 */
package com.beldatra.iview.templates.utils;

import javax.swing.JToolTip;

public class MultiRowToolTip extends JToolTip {

	private static final long serialVersionUID = 1L;

	private static final int MAX_ROW_CHARS = 60;

	public void setTipText(String tipText) {
		if (tipText != null && (tipText.length() > MAX_ROW_CHARS || tipText.indexOf('\n') >= 0)) {
			String html = tipText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
					.replace("\n", "<br>");
			tipText = "<html><div style='width:320px'>" + html + "</div></html>";
		}
		super.setTipText(tipText);
	}
}
