/*
 * Drives EmfUserManager and nearby services end to end against the test security server. It covers
 * where operation results are reported, licence refusals, user-change events, sub-resource copies,
 * audit records, and rights caches cleared by server events or a timer. It also covers the Tools
 * menu and exitTerminal. Swing checks poll from the test thread and push clicks and keys onto the
 * event thread. Because exitTerminal ends the JVM, its test runs main in a child process and reads
 * that process's output.
 */
package com.beldatra.imap.security.main;

import static com.beldatra.imap.security.SecurityTestSupport.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.Test;

import com.beldatra.external.dsf.base.rpc.RpcMessage;
import com.beldatra.external.dsf.base.rpc.SecurityServer;
import com.beldatra.external.sm.adapter.message.IUserChangeListener;
import com.beldatra.external.sm.adapter.message.LicenseInfo;
import com.beldatra.external.sm.adapter.message.LicenseInterface;
import com.beldatra.external.sm.adapter.message.LicenseValidateInterface;
import com.beldatra.external.sm.adapter.message.UpdateLicenseInterface;
import com.beldatra.external.sm.adapter.message.UserEvent;
import com.beldatra.external.sm.dialog.EmfOperationShowDlg;
import com.beldatra.external.sm.util.EmfSecurityLicenseUtil;
import com.beldatra.imap.common.commoninterface.security.LogInfo;
import com.beldatra.imap.security.SecurityTestSupport;
import com.beldatra.imap.security.checkright.cache.RightCache;
import com.beldatra.imap.security.checkright.cache.RightTimer;
import com.beldatra.iview.framework.Main;
import com.beldatra.iview.framework.menumanagement.MenuManager;
import com.beldatra.iview.framework.util.FrameworkUtilities;
import com.beldatra.sm.client.mgr.SecurityModule;

/** Result reporting, licences, user-change listeners, audit log, server events and UI launch. */
public class EmfUserManagerServicesTest {

	@AfterClass
	public static void tearDown() {
		SecurityTestSupport.stop();
	}

	private static SecurityServer server() {
		return SecurityServer.getInstance();
	}

	/**
	 * Depth-first search of all nested components. A match that is itself a container is both
	 * collected and searched, so nested matches also come back, in component order.
	 */
	private static <T extends Component> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}

	private static <T extends Window> T waitForWindow(Class<T> type) throws InterruptedException {
		// Polls every 50 ms, up to 100 times (about 5 seconds), for a showing window of the type.
		// A window that exists but is hidden is skipped.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) {
					return type.cast(w);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	/**
	 * Appends each text component's text followed by '|'. For two fields holding A and B the
	 * result is "A|B|", which the assertions compare whole.
	 */
	private static String texts(Container root) {
		StringBuilder sb = new StringBuilder();
		for (JTextComponent t : find(root, JTextComponent.class)) {
			sb.append(t.getText()).append('|');
		}
		return sb.toString();
	}

	@Test
	public void operationResultsGoToTheStatusBarOrTheResultDialog() throws Exception {
		EmfUserManager em = start("operator");
		// With no parent and error code 0, the outcome goes to the status bar's notification item,
		// not to a dialog.
		em.displayOperateResult(null, 1001, 0);
		assertEquals("Modify Device succeeded", FrameworkUtilities.getStatusBarManager().getItemText("NotificationMessageItem"));
		em.displayOperateResultEx(null, 201, 1, 2001, 0);
		assertEquals("Query Alarms succeeded", FrameworkUtilities.getStatusBarManager().getItemText("NotificationMessageItem"));

		// A parent plus a non-zero error code opens the result dialog instead, and the status-bar
		// item is emptied.
		em.displayOperateResult(FrameworkUtilities.getMainFrame(), 1001, 4);
		final EmfOperationShowDlg dlg = waitForWindow(EmfOperationShowDlg.class);
		assertEquals("Operation Result", dlg.getTitle());
		assertEquals("", FrameworkUtilities.getStatusBarManager().getItemText("NotificationMessageItem"));
		assertEquals("the long error text waits behind Details", "Modify Device failed.|", texts(dlg.getContentPane()));
		// The Details button is found by its label prefix, because its text changes to "Details<<"
		// once expanded.
		final AbstractButton details = find(dlg.getContentPane(), AbstractButton.class).stream()
				.filter(b -> b.getText().startsWith("Details")).findFirst().get();
		assertTrue(details.isVisible());
		// The click runs on the event thread, and invokeAndWait returns only after it, so the
		// expanded texts are in place for the next assertion.
		SwingUtilities.invokeAndWait(details::doClick);
		assertEquals("Details<<", details.getText());
		assertEquals("Modify Device failed.|Error description: The operation timed out because the server did not answer"
				+ " within the time set for this kind of operation. Check the network connection to the server and the"
				+ " load of the server, then try the operation again.|", texts(dlg.getContentPane()));
		// Dispatching the key event to the root pane on the event thread is how the test presses
		// Enter.
		SwingUtilities.invokeAndWait(() -> dlg.getRootPane().dispatchEvent(new KeyEvent(dlg.getRootPane(),
				KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n')));
		assertFalse("Enter closes it", dlg.isDisplayable());
		SwingUtilities.invokeAndWait(() -> { }); // the reporter sees the dialog closed

		// Command -1 with the unknown error code 77 still opens a dialog, showing the generic
		// failure line.
		em.displayOperateResultEx(null, 3, 5, -1, 77);
		final EmfOperationShowDlg unknown = waitForWindow(EmfOperationShowDlg.class);
		assertTrue(texts(unknown.getContentPane()).contains("Operation failed."));
		SwingUtilities.invokeAndWait(() -> unknown.getRootPane().dispatchEvent(new KeyEvent(unknown.getRootPane(),
				KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
		assertFalse("Esc closes it", unknown.isDisplayable());

		final List<String> messages = new ArrayList<String>();
		// Captures messages from EmfUserManager's logger, where the overload without a parent
		// reports. The handler is removed right after the call so that no other output is
		// collected.
		Handler h = new Handler() {
			public void publish(LogRecord r) {
				messages.add(r.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		};
		Logger.getLogger(EmfUserManager.class.getName()).addHandler(h);
		em.displayOperateResult(1001, 1);
		Logger.getLogger(EmfUserManager.class.getName()).removeHandler(h);
		// The logged text joins the failure line and the error description with \n and ends with
		// \n\r.
		assertTrue(messages.toString(), messages.contains("Modify Device failed.\nError description : The user has no right to perform the operation.\n\r"));
	}

	@Test
	public void licencesAreAlwaysRefused() {
		EmfUserManager em = start("admin");
		LicenseInterface product = () -> Arrays.asList(new LicenseInfo(1, "NE licence"));
		assertFalse(em.registerLicense(product));
		assertFalse("a refused registration stays refused", em.registerLicense(product));
		assertFalse(em.unRegisterLicense(product));
		assertNull(em.getLicenseInfo("NMS", "NE"));
		assertTrue(new EmfSecurityLicenseUtil().getAllLicenseInfo().isEmpty());

		final List<String> validated = new ArrayList<String>();
		LicenseValidateInterface validator = content -> validated.add(content);
		UpdateLicenseInterface update = em.getUpdateLicenseInterface();
		update.registerValidateLicense(validator);
		// The update fails, yet the registered validator is still handed the content once.
		assertFalse(update.updateLicense("licence-1"));
		assertEquals(Arrays.asList("licence-1"), validated);
		update.unRegisterValidateLicense(validator);
		// After unregistering, the validator is not called again, so the list keeps its single
		// entry.
		assertFalse(update.updateLicense("licence-2"));
		assertEquals("no longer asked", Arrays.asList("licence-1"), validated);
		assertFalse(update.updateLicenseDialog());
		update.closeUpdateLicenseDlg();
	}

	@Test
	public void userChangeListenersHearOfDeletedUsers() throws Exception {
		EmfUserManager em = start("admin");
		final List<UserEvent> events = new ArrayList<UserEvent>();
		IUserChangeListener listener = e -> events.add(e);
		em.addUserChangeListener(listener);
		// The event is delivered within deleteUser, since the count is checked right afterwards
		// without waiting.
		server().deleteUser(4);
		assertEquals(1, events.size());
		assertEquals(0x0001, events.get(0).getEventType());
		assertEquals(Arrays.asList(4), events.get(0).getUserIDs());
		em.removeUserChangeListener(listener);
		server().deleteUser(3);
		// Re-adding the listener and then shutting down also stops delivery, so the count stays at
		// 1.
		em.addUserChangeListener(listener);
		Main.instance().shutdown();
		server().deleteUser(2);
		assertEquals("removed, then stopped", 1, events.size());
	}

	@Test
	public void copySubResGrantsThroughTheServer() throws Exception {
		start("admin");
		SecurityModule.getSecuityModuleRef().dataSource().getIntfMgr().getCopySubResIntf().copySubRes(4, new int[] { 3 }, false);
		// The copy is checked on the server's group 4 entry, not through the client.
		assertEquals("NE=5,BOARD=1;-1:NE=5,FRAME=2", server().get("group.4.subres"));
	}

	@Test
	public void auditLogsAreWrittenToTheServer() {
		start("operator");
		EmfLogManager logManager = EmfLogManager.getInstance();
		int[] codes = logManager.batchWriteLog(new LogInfo[] { new LogInfo(3, 5, 1001, "NE=5", "Renamed the device", 1),
				new LogInfo(3, 5, 1001, "NE 5", "Renamed", 0), new LogInfo(3, 5, 3001, "NE=5", "Help", 0) });
		assertArrayEquals("a target with a space, a command without log type", new int[] { 0, -1, -1 }, codes);
		List<RpcMessage> log = server().getAuditLog();
		assertEquals(1, log.size());
		assertEquals("Device", log.get(0).getString("category"));
		assertEquals(42, log.get(0).getInt("logType"));
		// The written record's result 1 reaches the server as "2" and its command 1001 as "Modify
		// Device", with level 1, category Device and log type 42.
		assertEquals("[Renamed the device, operator, 1, Modify Device, 2, NE=5, 127.0.0.1]", Arrays.asList(
				"addInfo", "user", "logLevel", "oper", "result", "target", "terminal").stream()
				.map(c -> log.get(0).getTable("auditEntry").get(0).get(c)).collect(java.util.stream.Collectors.toList()).toString());
		// clear drops the singleton, so getInstance afterwards builds a new manager.
		logManager.clear();
		assertNotSame(logManager, EmfLogManager.getInstance());
	}

	@Test
	public void serverEventsClearTheCachedRights() throws Exception {
		EmfUserManager em = start("operator");
		assertTrue(em.checkUserOperation(2001));
		// changeRights on the operator's group 3 reaches the client as an event that drops the
		// cached answer, so command 2001 is denied at once.
		server().changeRights("group.3.sets", "10:20;12:20");
		assertFalse("3:8 for the operator", em.checkUserOperation(2001));

		assertTrue(em.checkUserOperation(1003));
		// set alone sends no event, and the change to group 4 does not concern the operator. The
		// cached true for 1003 therefore survives until the event aimed at user 2.
		server().set("opset.20.subsets", "");
		server().changeRights("group.4.sets", "");
		assertTrue("3:8 for another user keeps the operator's cache", em.checkUserOperation(1003));
		server().pushEvent(3, 8, "user changed", 2);
		assertFalse(em.checkUserOperation(1003));

		assertTrue(em.checkUserManagable("NE=8"));
		// The device set is emptied first, but only the 3:11 event makes the manageability check
		// see the change.
		server().set("devset.10.subsets", "");
		server().pushEvent(3, 11, "security object deleted");
		assertFalse("3:11", em.checkUserManagable("NE=8"));

		// start restarts the program as guest, whose user ID 4 is the one setUserGroups changes
		// below.
		em = start("guest");
		assertFalse(em.checkUserManagable("NE=5") || em.checkUserOperation(1001));
		server().setUserGroups(4, "4;3");
		assertTrue("1:2", em.checkUserManagable("NE=5"));
		assertTrue(em.checkUserOperation(1001) && em.checkUserOperation(3, 5, "NE=5", 1001));
		server().setUserGroups(4, "4");
		assertFalse("1:3", em.checkUserManagable("NE=5") || em.checkUserOperation(1001));
	}

	@Test
	public void rightTimerClearsTheCaches() throws Exception {
		start("operator");
		// Caches the operator's groups as {3} before the server value changes without any event.
		assertArrayEquals(new int[] { 3 }, RightCache.getInstance().getUserGroupIDs(2));
		server().set("user.2.groups", "3;4");
		RightTimer timer = new RightTimer();
		// Ticks every 50 ms. RightCache is registered before start so the ticks reach it, and 300
		// ms leaves room for several ticks to clear its cache.
		timer.setInterval(50);
		timer.addRightTimerListener(RightCache.getInstance());
		timer.startTimer();
		Thread.sleep(300);
		timer.stop();
		assertArrayEquals(new int[] { 3, 4 }, RightCache.getInstance().getUserGroupIDs(2));
	}

	@Test
	public void toolsMenuOpensTheSecurityWindow() throws Exception {
		start("admin");
		final JMenuItem item = (JMenuItem) ((MenuManager) Main.instance().getModuleManager().getLocalReference("mainmenumanager"))
				.getMenuItem("mainMenu", "ToolsMenu", "Security_Management");
		// invokeLater returns at once, so the test thread can poll the frames while the menu
		// action runs on the event thread. The poll gives up after about 5 seconds.
		SwingUtilities.invokeLater(item::doClick);
		boolean shown = false;
		for (int i = 0; i < 100 && !shown; i++) {
			Thread.sleep(50);
			shown = Arrays.stream(Frame.getFrames()).anyMatch(f -> f.isShowing() && "Security Management".equals(f.getTitle()));
		}
		assertTrue("the security window is shown", shown);
	}

	/** Run in its own JVM by exitTerminalShowsTheMessageAndEndsTheProgram. */
	public static void main(String[] args) throws Exception {
		// Entry point for the child process. A helper thread waits for the dialog that
		// exitTerminal shows, prints its message and disposes it. Since exitTerminal must end the
		// JVM, "not ended" is never expected.
		final EmfUserManager em = start("admin");
		new Thread(() -> {
			try {
				JDialog dlg = waitForWindow(JDialog.class);
				System.out.println("shown: " + find(dlg.getContentPane(), JOptionPane.class).get(0).getMessage());
				SwingUtilities.invokeLater(dlg::dispose);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}).start();
		em.exitTerminal("The session has ended.");
		System.out.println("not ended");
	}

	@Test
	public void exitTerminalShowsTheMessageAndEndsTheProgram() throws Exception {
		File log = File.createTempFile("exitTerminal", ".log");
		log.deleteOnExit();
		// Runs main above in a new JVM with the same classpath, with output and errors merged into
		// the temp file.
		Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty("java.class.path"), EmfUserManagerServicesTest.class.getName())
				.redirectErrorStream(true).redirectOutput(log).start();
		// Waits up to 60 seconds, and destroyForcibly then ends a hung child either way. The
		// checks require a normal end, exit value 0 and the dialog's message in the output.
		boolean ended = p.waitFor(60, TimeUnit.SECONDS);
		p.destroyForcibly();
		String out = Files.readString(log.toPath());
		assertTrue(out, ended);
		assertEquals(out, 0, p.exitValue());
		assertTrue(out, out.contains("shown: The session has ended."));
		assertFalse(out.contains("not ended"));
	}
}
