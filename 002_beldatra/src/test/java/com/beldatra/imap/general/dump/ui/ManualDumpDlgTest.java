/*
 * Works the manual-dump dialog that the Tools menu opens. setUp opens it and finds its showing
 * page, tearDown cancels it, and the tests drive the page's time range, query, dump and delete
 * buttons. The expected counts, 3 in range and 12 in all, depend on the log records of the running
 * program. The last test removes the log dump type to show the dialog with no type, then adds it
 * back in finally.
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.beldatra.external.general.adapter.message.EmfManualDumpPanelInterface;
import com.beldatra.imap.general.GuiDriver;
import com.beldatra.imap.general.dump.control.ManualDumpManager;
import com.beldatra.imap.general.dump.data.ManualDumpLogType;
import com.beldatra.imap.general.progress.ProgressDlg;
import com.beldatra.log.client.dump.LogDumpModule;

/** The manual-dump dialog, opened from the program's Tools menu, over the business module's page. */
public class ManualDumpDlgTest {

	private ManualDumpDlg dlg;

	private ManualDumpPanel panel;

	@Before
	public void setUp() {
		GuiDriver.program();
		GuiDriver.clickToolsItem("Manual_Dump");
		dlg = waitWindow(ManualDumpDlg.class);
		// The page is looked up on the event thread, once the dialog shows.
		panel = onEdt(() -> find(dlg, ManualDumpPanel.class, p -> p.isShowing()));
	}

	@After
	public void tearDown() {
		// Cancel is queued, so tearDown does not block on any pane it may open.
		click(onEdt(() -> find(dlg, JButton.class, b -> "ACTION_CANCEL".equals(b.getActionCommand()))));
		waitFor(() -> !dlg.isShowing());
	}

	/** Sets the time range: start and end hours from now. */
	private void range(int startHours, int endHours) {
		// Both check boxes are selected so that both bounds apply. Each bound is an hour offset
		// from now; for example, range(-10, 1) runs from ten hours ago to one hour ahead.
		onEdt(() -> {
			panel.startTimeCheckBox.setSelected(true);
			panel.endTimeCheckBox.setSelected(true);
			Calendar start = Calendar.getInstance();
			start.add(Calendar.HOUR_OF_DAY, startHours);
			panel.startTimeChooser.setCalendar(start);
			Calendar end = Calendar.getInstance();
			end.add(Calendar.HOUR_OF_DAY, endHours);
			panel.endTimeChooser.setCalendar(end);
			return null;
		});
	}

	@Test
	public void queriesTheRecordCountAndRefusesAnEndBeforeTheStart() {
		range(-10, 1);
		onEdt(() -> {
			// A valid range opens no pane, so the query is clicked directly on the event thread
			// and the count can be read right after.
			panel.queryBtn.doClick();
			return null;
		});
		// the records are 4 hours apart, the latest made when the program started
		assertEquals("3", panel.recordCountText.getText());
		// Now the end comes before the start. The query is queued, the error pane's message must
		// be TIME_ERROR, and the count keeps the 3 from the previous query.
		range(1, -10);
		click(panel.queryBtn);
		assertEquals(LogDumpModule.TIME_ERROR, answer(0));
		assertEquals("3", onEdt(() -> panel.recordCountText.getText()));
	}

	@Test
	public void dumpsWithProgressToTheFileShownAndDeletesIt() throws Exception {
		onEdt(() -> {
			// Index 2 must produce a path ending in .csv; the wait below gives the path text time
			// to update.
			panel.fileFormatsCombo.setSelectedIndex(2);
			return null;
		});
		waitFor(() -> panel.pathText.getText().endsWith(".csv"));
		File file = new File(panel.pathText.getText());
		// Deletes any file from an earlier run, so the line count covers only this dump.
		file.delete();
		click(panel.dumpBtn);
		answer(0);
		waitFor(() -> panel.progressBar.isVisible());
		waitFor(() -> panel.progressBar.getValue() == 100 && panel.dumpBtn.isEnabled());
		// header and the 12 records, comma separated
		assertEquals(13, Files.readAllLines(file.toPath(), StandardCharsets.UTF_8).size());
		assertTrue(Files.readAllLines(file.toPath()).get(1).contains(","));

		// Delete asks first; the file is gone once its progress dialog reaches 100 and is closed.
		click(panel.delBtn);
		answer(0);
		ProgressDlg progress = waitWindow(ProgressDlg.class);
		waitFor(() -> progress.getProgressBar().getValue() == 100);
		click(progress.getCancelBtn());
		waitFor(() -> !progress.isShowing());
		assertFalse(file.exists());
	}

	@Test
	public void showsWithoutAnyDumpType() {
		ManualDumpManager manager = ManualDumpManager.getInstance();
		EmfManualDumpPanelInterface page = null;
		for (Object type : manager.getAllManualDumpType()) {
			if (LogDumpModule.TYPE_ID.equals(((ManualDumpLogType) type).getID())) {
				page = ((ManualDumpLogType) type).getManualDumpPanelInterface();
			}
		}
		// Removed before the dialog is built, so it is constructed with no manual-dump type at
		// all.
		manager.removeManualDump(LogDumpModule.TYPE_ID);
		try {
			ManualDumpDlg empty = onEdt(() -> {
				// Built and shown on the event thread; the test only checks that it shows, then
				// disposes of it.
				ManualDumpDlg shown = new ManualDumpDlg(null, false);
				shown.setVisible(true);
				return shown;
			});
			assertTrue(onEdt(empty::isShowing));
			onEdt(() -> {
				empty.dispose();
				return null;
			});
		} finally {
			// Adds the saved page back under the same id even when the checks fail, so later tests
			// still find the type.
			manager.addManualDump(page, LogDumpModule.TYPE_ID);
		}
	}
}
