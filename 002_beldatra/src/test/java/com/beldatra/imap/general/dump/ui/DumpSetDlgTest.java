/*
 * Opens the dump-setting dialog from the Tools menu and works its Apply, OK, Cancel, default and
 * delete-all buttons, checking the values stored in LogDumpService. Every test first restores the
 * stored settings, so the defaults it expects hold: dump ratio 100 and max capacity 300000.
 * Buttons that may open a modal pane are clicked through GuiDriver.click, which queues the click,
 * and the test thread then answers the pane.
 */
package com.beldatra.imap.general.dump.ui;

import static com.beldatra.imap.general.GuiDriver.answer;
import static com.beldatra.imap.general.GuiDriver.click;
import static com.beldatra.imap.general.GuiDriver.find;
import static com.beldatra.imap.general.GuiDriver.onEdt;
import static com.beldatra.imap.general.GuiDriver.waitFor;
import static com.beldatra.imap.general.GuiDriver.waitWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JSpinner;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Before;
import org.junit.Test;

import com.beldatra.imap.general.GuiDriver;
import com.beldatra.imap.general.progress.ProgressDlg;
import com.beldatra.log.client.dump.LogDumpService;

/** The dump-setting dialog, opened from the program's Tools menu, over the business module's page. */
public class DumpSetDlgTest {

	private final LogDumpService service = LogDumpService.getInstance();

	@Before
	public void setUp() {
		GuiDriver.program();
		// Puts the stored setting back to its defaults before each test, so earlier tests leave no
		// values behind.
		service.restoreDumpSetting();
	}

	private static DumpSetDlg open() {
		GuiDriver.clickToolsItem("Dump_Setting");
		return waitWindow(DumpSetDlg.class);
	}

	private static JButton button(DumpSetDlg dlg, String command) {
		// Finds buttons by action command, on the event thread.
		return onEdt(() -> find(dlg, JButton.class, b -> command.equals(b.getActionCommand())));
	}

	private static DumpSetPanel panel(DumpSetDlg dlg) {
		// Takes only the showing panel, because the dialog can hold a page for each registered
		// type.
		return onEdt(() -> find(dlg, DumpSetPanel.class, p -> p.isShowing()));
	}

	@Test
	public void appliesSavesAndShowsTheSavedValues() {
		DumpSetDlg dlg = open();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) dlg.typeTree.getModel().getRoot();
		assertEquals("Operation Log", root.getFirstChild().toString());
		DumpSetPanel panel = panel(dlg);
		JButton apply = button(dlg, "ACTION_APPLY");
		// Apply is disabled until something is edited.
		assertFalse(apply.isEnabled());
		onEdt(() -> {
			panel.txtMaxCapacity.setValue(BigInteger.valueOf(5000));
			return null;
		});
		assertTrue(apply.isEnabled());
		onEdt(() -> {
			apply.doClick();
			return null;
		});
		// Apply writes the value to the service at once and disables itself again; the dialog
		// stays open.
		assertEquals(5000, service.getDumpSetting().nMaxCapacity);
		assertFalse(apply.isEnabled());
		// a value out of range is refused
		JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) panel.txtMaxCapacity.getEditor();
		onEdt(() -> {
			// 300001 is one above the 300000 that a restore to defaults yields. commitEdit throws
			// ParseException on refused text, and the panel keeps 5000.
			editor.getTextField().setText("300001");
			try {
				editor.getTextField().commitEdit();
			} catch (java.text.ParseException e) {
				// refused
			}
			return null;
		});
		assertEquals(5000, panel.getDataInfo().nMaxCapacity);
		onEdt(() -> {
			panel.txtDumpRatio.setValue(BigInteger.valueOf(60));
			// Clicked directly on the event thread, since no pane is expected. OK saves the
			// unapplied ratio and closes the dialog.
			button(dlg, "ACTION_OK").doClick();
			return null;
		});
		assertFalse(dlg.isShowing());
		assertEquals(60, service.getDumpSetting().nDumpRatio);

		DumpSetDlg again = open();
		// A newly opened dialog reads back the 5000 saved earlier.
		assertEquals(5000, panel(again).getDataInfo().nMaxCapacity);
		click(button(again, "ACTION_CANCEL"));
		waitFor(() -> !again.isShowing());
	}

	@Test
	public void cancelWithUnsavedChangesAsksFirst() {
		DumpSetDlg dlg = open();
		onEdt(() -> {
			panel(dlg).txtDumpRatio.setValue(BigInteger.valueOf(50));
			return null;
		});
		click(button(dlg, "ACTION_CANCEL"));
		// The pane has no custom options, so its value becomes Integer 2,
		// JOptionPane.CANCEL_OPTION, and the dialog stays open. Answer 1, NO_OPTION, closes it
		// without saving, and the ratio stays at 100.
		answer(2);
		assertTrue(dlg.isShowing());
		click(button(dlg, "ACTION_CANCEL"));
		answer(1);
		waitFor(() -> !dlg.isShowing());
		assertEquals(100, service.getDumpSetting().nDumpRatio);
	}

	@Test
	public void restoresDefaultsAndDeletesAllDumpFiles() throws Exception {
		DumpSetDlg dlg = open();
		onEdt(() -> {
			panel(dlg).txtMaxCapacity.setValue(BigInteger.valueOf(777));
			button(dlg, "ACTION_APPLY").doClick();
			return null;
		});
		assertEquals(777, service.getDumpSetting().nMaxCapacity);
		// Queued, because the default button asks for confirmation first; afterwards both the
		// service and the panel must show 300000.
		click(dlg.defaultButton);
		answer(0);
		waitFor(() -> service.getDumpSetting().nMaxCapacity == 300000
				&& panel(dlg).getDataInfo().nMaxCapacity == 300000);

		// Writes one byte at the service's csv dump path, so delete-all finds exactly this file
		// and the progress table gets one row.
		File file = new File(service.getDumpFile("csv"));
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new byte[] { 1 });
		click(dlg.delAllButton);
		answer(0);
		ProgressDlg progress = waitWindow(ProgressDlg.class);
		waitFor(() -> progress.getProgressBar().getValue() == 100
				&& progress.getTableModel().getRowCount() == 1);
		// The row's first column holds the deleted file's name.
		assertEquals(file.getName(), progress.getTableModel().getValueAt(0, 0));
		assertFalse(file.exists());
		click(progress.getCancelBtn());
		waitFor(() -> !progress.isShowing());
		click(button(dlg, "ACTION_CANCEL"));
		waitFor(() -> !dlg.isShowing());
	}
}
