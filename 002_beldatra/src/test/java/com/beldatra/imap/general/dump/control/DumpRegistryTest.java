/*
 * Registers proxy dump settings and manual-dump pages with the general module under the ids A to
 * D. It then reads their order back from the DumpSetManager and ManualDumpManager singletons and
 * checks three things: placement after a named preceding type, refusal of the FIRST_NODE and
 * LAST_NODE markers as ids, and a -1 result when a registered setting or page throws. The
 * registries belong to the one running program, so tearDown clears every id after each test.
 */
package com.beldatra.imap.general.dump.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.beldatra.external.general.adapter.message.EmfDumpSettingInterface;
import com.beldatra.external.general.adapter.message.EmfManualDumpPanelInterface;
import com.beldatra.external.general.adapter.message.GeneralInterface;
import com.beldatra.imap.general.GuiDriver;
import com.beldatra.imap.general.dump.data.DumpSetType;
import com.beldatra.imap.general.dump.data.ManualDumpLogType;
import com.beldatra.iview.framework.Main;

/** The dump-setting and manual-dump registries, through the general module: order and results. */
public class DumpRegistryTest {

	private GeneralInterface general;

	@Before
	public void setUp() {
		// GuiDriver.program starts the program only when no displayable instance exists, so every
		// test shares one program and its registries.
		general = (GeneralInterface) GuiDriver.program().getModuleManager()
				.getLocalModule(Main.GENERAL_MODULE);
	}

	@After
	public void tearDown() {
		// Unregisters both kinds under every id the tests use, including ids a test never
		// registered, so the order assertions of the next test see no leftovers.
		for (String type : new String[] { "A", "B", "C", "D" }) {
			general.unregisterDumpSetting(type);
			general.unregisterManualDumpPanel(type);
		}
	}

	private static <T> T dummy(Class<T> type) {
		// A proxy whose every method answers null, enough for registration and ordering, which are
		// all these tests look at.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
				(proxy, method, args) -> null));
	}

	/** A setting or page whose every call but getTitle throws. */
	private static <T> T broken(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (proxy, method, args) -> {
			// toString is answered as well, so turning the proxy into a string does not throw;
			// every other call throws IllegalStateException.
			if (method.getName().equals("getTitle") || method.getName().equals("toString")) {
				return "Broken";
			}
			throw new IllegalStateException("broken");
		}));
	}

	private static List<String> dumpSettingOrder() {
		List<String> ids = new ArrayList<String>();
		// Elements come back as Object and are cast to read their ids, in the manager's current
		// order.
		for (Object type : DumpSetManager.getInstance().getAllDumpSettingType()) {
			ids.add(((DumpSetType) type).getID());
		}
		return ids;
	}

	private static List<String> manualDumpOrder() {
		List<String> ids = new ArrayList<String>();
		for (Object type : ManualDumpManager.getInstance().getAllManualDumpType()) {
			ids.add(((ManualDumpLogType) type).getID());
		}
		return ids;
	}

	@Test
	public void dumpSettingsOrderByPrecedingTypeAndRefuseMarkers() {
		EmfDumpSettingInterface setting = dummy(EmfDumpSettingInterface.class);
		general.registerDumpSetting(setting, "A");
		// "unknown" names no registered type, and the assertion below expects B to end up last.
		general.registerDumpSetting(setting, "B", "unknown");
		general.registerDumpSetting(setting, "C", "A");
		// Placed after FIRST_NODE, D must come out at index 0, ahead of any type the program
		// registered itself.
		general.registerDumpSetting(setting, "D", "FIRST_NODE");
		List<String> order = dumpSettingOrder();
		assertEquals("D", order.get(0));
		// A is added plainly, B with an unknown predecessor, and C after A. So from A onward the
		// list must read A, C, B: C goes directly behind A, ahead of B, which was added earlier.
		assertEquals(List.of("A", "C", "B"), order.subList(order.indexOf("A"), order.size()));
		// The marker names cannot be used as ids; registering under either one returns false.
		assertFalse(general.registerDumpSetting(setting, "FIRST_NODE"));
		assertFalse(general.registerDumpSetting(setting, "LAST_NODE", "A"));
	}

	@Test
	public void manualDumpPanelsOrderByPrecedingTypeAndRefuseMarkers() {
		EmfManualDumpPanelInterface panel = dummy(EmfManualDumpPanelInterface.class);
		general.registerManualDumpPanel(panel, "A");
		general.registerManualDumpPanel(panel, "B", "unknown");
		general.registerManualDumpPanel(panel, "C", "A");
		general.registerManualDumpPanel(panel, "D", "FIRST_NODE");
		List<String> order = manualDumpOrder();
		assertEquals("D", order.get(0));
		assertEquals(List.of("A", "C", "B"), order.subList(order.indexOf("A"), order.size()));
		assertFalse(general.registerManualDumpPanel(panel, "FIRST_NODE"));
		assertFalse(general.registerManualDumpPanel(panel, "LAST_NODE", "A"));
	}

	@Test
	public void aSettingOrPageThatThrowsIsReportedAsAFailure() {
		general.registerDumpSetting(broken(EmfDumpSettingInterface.class), "A");
		general.registerManualDumpPanel(broken(EmfManualDumpPanelInterface.class), "A");
		AtomicInteger dumpSetting = new AtomicInteger(1);
		AtomicInteger manualDump = new AtomicInteger(1);
		// restoreSetting is run on the event thread because it opens an option pane. The counter
		// starts at 1, so the wait below passes only once the call has returned -1.
		SwingUtilities.invokeLater(() -> dumpSetting.set(DumpSetManager.getInstance().restoreSetting()));
		// answer blocks until a showing dialog holding a JOptionPane appears, then confirms it
		// with option 0.
		GuiDriver.answer(0);
		GuiDriver.waitFor(() -> dumpSetting.get() == -1);
		SwingUtilities.invokeLater(() -> manualDump.set(ManualDumpManager.getInstance().restoreAllSetting()));
		GuiDriver.answer(0);
		GuiDriver.waitFor(() -> manualDump.get() == -1);
	}
}
