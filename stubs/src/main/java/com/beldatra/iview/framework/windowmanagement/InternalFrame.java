/*
 * Stand-in for the host framework's internal window: a window of the main frame's desktop that
 * tells whether it can be printed or previewed.
 */
package com.beldatra.iview.framework.windowmanagement;

import javax.swing.JInternalFrame;

public class InternalFrame extends JInternalFrame {

	private static final long serialVersionUID = 1L;

	private final boolean printable;

	private final boolean previewable;

	public InternalFrame(String title, boolean printable, boolean previewable) {
		super(title, true, true, true, true);
		this.printable = printable;
		this.previewable = previewable;
	}

	public boolean isPrintable() {
		return printable;
	}

	public boolean isPreviewable() {
		return previewable;
	}
}
