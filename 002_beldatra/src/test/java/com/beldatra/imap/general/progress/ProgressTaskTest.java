/*
 * Tests ProgressTask, SimpleProgressTask and ProgressDlg over the running program's log dump
 * communication service. The first test fills the dump directory with 40 empty files and deletes
 * them from the dump-setting dialog. It checks that both the Cancel button and the title-bar close
 * ask before cancelling, and that a cancelled delete leaves files behind and is reported as a
 * failure. The other two tests build tasks whose requests get no answer and count the timeouts.
 */
package com.beldatra.imap.general.progress;

import static com.beldatra.imap.general.GuiDriver.answer;
import static com.beldatra.imap.general.GuiDriver.click;
import static com.beldatra.imap.general.GuiDriver.find;
import static com.beldatra.imap.general.GuiDriver.onEdt;
import static com.beldatra.imap.general.GuiDriver.waitFor;
import static com.beldatra.imap.general.GuiDriver.waitWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import com.beldatra.imap.general.GuiDriver;
import com.beldatra.imap.general.dump.ui.DumpSetDlg;
import com.beldatra.iview.communicate.CommHandle;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.beldatra.log.client.dump.LogDumpModule;
import com.beldatra.log.client.dump.LogDumpService;

/** Progress tasks and the progress dialog against the message server stand-in. */
public class ProgressTaskTest {

	@Before
	public void setUp() {
		GuiDriver.program();
	}

	@Test
	public void showsProgressAndDetailsAndCancelsAfterConfirmation() throws Exception {
		// The directory that holds the service's dump files.
		File dir = new File(LogDumpService.getInstance().getDumpFile("txt")).getParentFile();
		dir.mkdirs();
		// Files FILE_NAME.0 to FILE_NAME.39 give the delete enough work that it can be cancelled
		// partway through.
		for (int i = 0; i < 40; i++) {
			Files.write(new File(dir, LogDumpService.FILE_NAME + "." + i).toPath(), new byte[0]);
		}
		GuiDriver.clickToolsItem("Dump_Setting");
		DumpSetDlg page = waitWindow(DumpSetDlg.class);
		click(onEdt(() -> find(page, JButton.class, b -> "Del_All_File".equals(b.getActionCommand()))));
		answer(0);
		ProgressDlg dlg = waitWindow(ProgressDlg.class);
		// Waits for at least 10 percent and two rows, so some files are already gone before the
		// cancel.
		waitFor(() -> dlg.getProgressBar().getValue() >= 10 && dlg.getTableModel().getRowCount() >= 2);
		click(dlg.getCancelBtn());
		// Answering No (1) keeps the dialog and the delete going.
		answer(1);
		assertTrue(dlg.isShowing());
		// the title-bar close asks the same, and a No keeps the dialog
		SwingUtilities.invokeLater(() -> dlg.dispatchEvent(new WindowEvent(dlg, WindowEvent.WINDOW_CLOSING)));
		answer(1);
		// Waits for the No to be handled, then checks on the event thread that the dialog still
		// shows.
		Thread.sleep(300);
		assertTrue(onEdt(dlg::isShowing));
		click(dlg.getCancelBtn());
		answer(0);
		waitFor(() -> !dlg.isShowing());
		// Gives the delete time to stop before the remaining files are counted.
		Thread.sleep(500);
		String[] left = dir.list((d, name) -> name.startsWith(LogDumpService.FILE_NAME + "."));
		// Some files left shows that the cancel stopped the delete; fewer than 40 shows that it
		// had started.
		assertTrue(left.length > 0 && left.length < 40);
		// the page reports the failure, not a success
		waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing()
				&& find((JDialog) w, JLabel.class, l -> "Delete dump file failed.".equals(l.getText())) != null));
		answer(0);
		click(onEdt(() -> find(page, JButton.class, b -> "ACTION_CANCEL".equals(b.getActionCommand()))));
		waitFor(() -> !page.isShowing());
		// Deletes the leftovers, so later runs start with an empty directory.
		for (String name : left) {
			new File(dir, name).delete();
		}
	}

	@Test
	public void taskTimesOutWhenTheServerDoesNotAnswer() {
		AtomicInteger timeouts = new AtomicInteger();
		// The packet it sends gets no reply, so handleTimeout runs; it counts the timeout and ends
		// the task.
		ProgressTask task = new ProgressTask("no answer", 300) {
			protected MSGPacketExt getSendPacket(int progressID, int timeout) {
				return new MSGPacketExt(1, new byte[0]);
			}

			protected void processMessage(MSGPacketExt msg) {
			}

			protected void handleTimeout() {
				timeouts.incrementAndGet();
				end();
			}

			protected CommHandle getCommHandle() {
				return LogDumpModule.getCommService().getCommHandle();
			}

			protected boolean cancelTask(int progressID) {
				return true;
			}
		};
		// Started on the event thread because it shows the progress dialog; checked exceptions are
		// rethrown unchecked.
		SwingUtilities.invokeLater(() -> {
			try {
				task.startProgressTask();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		ProgressDlg dlg = waitWindow(ProgressDlg.class);
		// Exactly one timeout is expected; Cancel then closes the dialog.
		waitFor(() -> timeouts.get() == 1);
		click(dlg.getCancelBtn());
		waitFor(() -> !dlg.isShowing());
	}

	@Test
	public void simpleTaskTimesOutOnceWithoutReports() throws Exception {
		AtomicInteger timeouts = new AtomicInteger();
		SimpleProgressTask task = new SimpleProgressTask(1, 200) {
			protected void updateProgressUI(ProgressEvent event) {
			}

			protected void handleTimeOut() {
				timeouts.incrementAndGet();
			}
		};
		task.startTask(LogDumpModule.getCommService());
		// After 900 ms with no progress reports the count must be exactly 1: the timeout fires
		// once, not repeatedly, and the state must be TIMEOUT.
		Thread.sleep(900);
		assertEquals(1, timeouts.get());
		assertEquals(SimpleProgressTask.State.TIMEOUT, task.getProgressState());
		// Closes the task once the checks are done.
		task.close();
	}
}
