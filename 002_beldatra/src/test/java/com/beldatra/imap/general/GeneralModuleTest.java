/*
 * These tests start the full program once and run the general module's jobs through the instance
 * looked up by its module id. The jobs covered are colours, sounds and extension sound handlers,
 * the audition player and AudioPlayer timing, priority play in the player manager, the time mode
 * tab opened from the settings menu, print items that follow the active window, resource id
 * mapping through a plugin export, strings and icons, and zone resource bundles. All tests share
 * one running program and its singletons. Tests that change shared state (time mode, plugin
 * export) restore it in finally, but others, such as the hidden Major colour and the registered
 * sound handler and priorities, stay in place for later tests.
 */
package com.beldatra.imap.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.beldatra.external.general.adapter.message.EmfProductResourceIDConvert;
import com.beldatra.external.general.adapter.message.EmfProductResourceIdCustomize;
import com.beldatra.imap.common.commoninterface.general.ISoundConfig;
import com.beldatra.imap.common.commoninterface.general.SoundHandler;
import com.beldatra.imap.common.commoninterface.general.sound.IPlayInfo;
import com.beldatra.imap.common.commoninterface.general.sound.IPlayerManager;
import com.beldatra.imap.general.setting.EmfColorConfig;
import com.beldatra.imap.general.setting.EmfSoundConfig;
import com.beldatra.imap.general.util.AudioPlayer;
import com.beldatra.imap.general.util.ZoneInfoResBundle;
import com.beldatra.iview.framework.Main;
import com.beldatra.iview.framework.menumanagement.MenuManager;

/** The general module's jobs, run in the started program. */
public class GeneralModuleTest {

	/**
	 * Shared by every test. It is set once after the program starts.
	 */
	private static GeneralModule module;

	@BeforeClass
	public static void startProgram() {
		Main.start();
		// The module is found by its id through the running program's module manager.
		module = (GeneralModule) Main.instance().getModuleManager().getLocalModule(
				"com.beldatra.adapter.message.general");
	}

	@AfterClass
	public static void stopProgram() {
		Main.instance().shutdown();
	}

	@Test
	public void colours() {
		assertEquals(new Color(255, 0, 0), module.getColor("Critical"));
		assertNull(module.getColor("NoSuchColour"));
		// The configured set holds 8 colours.
		assertEquals(8, module.getAllColor().size());
		// Alarm colour index 3 maps to yellow (255, 255, 0).
		assertEquals(new Color(255, 255, 0), GeneralColorHandler.getInstance().getAlarmColorIndex((byte) 3));

		module.setShowSpecifyColor("Major", false);
		// "Major" is the second entry, index 1, of the current colour list.
		EmfColorConfig major = (EmfColorConfig) GeneralColorHandler.getInstance().getCurrentColor().get(1);
		assertEquals("Major", major.getKey());
		assertFalse(major.isShow());
	}

	@Test
	public void sounds() {
		ISoundConfig critical = module.getSound("Critical");
		assertTrue(critical.isPlaySound());
		assertEquals(30, critical.getTime());
		assertTrue(new File(critical.getSoundFileName()).isFile());
		assertNull(module.getSound("NoSuchSound"));

		// The time is given as a string; "5" comes back as getTime() == 5 below.
		final EmfSoundConfig extra = new EmfSoundConfig("Extra", "Extra sound", "", "5", "1");
		final EmfSoundConfig clash = new EmfSoundConfig("Critical", "Other", "", "7", "0");
		module.registerExtensionSoundHandler(new SoundHandler() {
			public List getExtensionSoundConfig() {
				return Arrays.asList(extra, clash);
			}

			public List getExtensionDefaultSoundConfig() {
				return Collections.EMPTY_LIST;
			}
		});
		// The extension adds the new key "Extra".
		assertEquals(5, module.getSound("Extra").getTime());
		// the file's entry for a key wins
		assertEquals(30, module.getSound("Critical").getTime());

		// a file under the resource directory, not yet resolved, equals its copy
		EmfSoundConfig unresolved = new EmfSoundConfig("Extra", "Extra sound", "style/defaultstyle/res/a.wav", "5", "1");
		// A config whose file lies under the resource directory and is not yet resolved must still
		// equal its own clone.
		assertTrue(unresolved.equals(unresolved.clone()));
	}

	/** A clip that only records what the player does with it (no audio device needed). */
	static class RecordingClip implements AudioClip {
		/**
		 * The player thread updates these counters and the test thread reads them, so volatile
		 * makes the updates visible.
		 */
		volatile int loops;

		volatile int stops;

		public void play() {
		}

		public void loop() {
			loops++;
		}

		public void stop() {
			stops++;
		}
	}

	@Test
	public void auditionPlayerPlaysForTheTimeThenTellsTheListener() throws Exception {
		RecordingClip clip = new RecordingClip();
		final CountDownLatch stopped = new CountDownLatch(1);
		long start = System.currentTimeMillis();
		// The method reference serves as the StopListener, and the latch opens when the listener
		// is told to stop.
		module.getAuditionPlayer().playSound(clip, 1, stopped::countDown);
		// The wait is capped at 5 seconds so a player that never stops fails the test instead of
		// hanging it.
		assertTrue(stopped.await(5, TimeUnit.SECONDS));
		// A 1-second play must last at least 700 ms, which allows for timer slack.
		assertTrue(System.currentTimeMillis() - start >= 700);
		// Playing loops the clip once and stopping stops it once.
		assertEquals(1, clip.loops);
		assertEquals(1, clip.stops);

		RecordingClip endless = new RecordingClip();
		// -1 plays until stopped, and a null listener is accepted.
		module.getAuditionPlayer().playSound(endless, -1, null);
		Thread.sleep(200);
		module.getAuditionPlayer().stopSound();
		assertEquals(1, endless.loops);
		assertEquals(1, endless.stops);
	}

	@Test
	public void aClipStartedJustBeforeTheDeadlinePlaysItsWholeTime() throws Exception {
		AudioPlayer player = new AudioPlayer("test player");
		RecordingClip first = new RecordingClip();
		RecordingClip second = new RecordingClip();
		try {
			// The first clip's deadline falls at about 1000 ms.
			player.startPlaying(first, 1000);
			Thread.sleep(850);
			// The second clip starts at about 850 ms, just before the first deadline, with its own
			// 1000 ms ending near 1850 ms.
			player.startPlaying(second, 1000);
			// At about 1250 ms the first deadline has passed but the second clip must still be
			// playing, with loops 1 and stops 0.
			Thread.sleep(400);
			assertEquals(1, second.loops);
			assertEquals(0, second.stops);
			long end = System.currentTimeMillis() + 3000;
			// The loop polls every 50 ms, for up to 3 seconds, until the second clip is stopped by
			// its own deadline.
			while (second.stops == 0 && System.currentTimeMillis() < end) {
				Thread.sleep(50);
			}
			assertEquals(1, second.stops);
		} finally {
			// The player is closed in finally, even when an assertion fails.
			player.close();
		}
	}

	/**
	 * Every info built here is playable and lasts 60,000 ms, so nothing ends during the test.
	 */
	static IPlayInfo playInfo(final String type, final AudioClip clip) {
		return new IPlayInfo() {
			public String getPlayType() {
				return type;
			}

			public boolean isPlayable() {
				return true;
			}

			public long getPlayTime() {
				return 60000;
			}

			public AudioClip getAudioClip() {
				return clip;
			}
		};
	}

	@Test
	public void playerManagerPlaysTheHighestPriority() {
		IPlayerManager manager = module.getPlayerManager();
		Map<String, Integer> priorities = new HashMap<String, Integer>();
		priorities.put("critical", 2);
		priorities.put("minor", 1);
		// critical (2) outranks minor (1).
		manager.registerType2Priority(priorities);

		IPlayInfo minor = playInfo("minor", new RecordingClip());
		IPlayInfo critical = playInfo("critical", new RecordingClip());
		IPlayInfo otherMinor = playInfo("minor", new RecordingClip());
		// minor plays first. critical then replaces it, while a later minor of lower priority
		// leaves critical playing.
		manager.play(minor);
		assertSame(minor, manager.getCurrentPlayInfo());
		manager.play(critical);
		assertSame(critical, manager.getCurrentPlayInfo());
		manager.play(otherMinor);
		assertSame(critical, manager.getCurrentPlayInfo());
		// unregistered types lose to any registered one
		manager.play(playInfo("unknown", new RecordingClip()));
		assertSame(critical, manager.getCurrentPlayInfo());
		// of several, the highest; the later of equals
		IPlayInfo lastCritical = playInfo("critical", new RecordingClip());
		// The array holds two criticals and a minor. The highest priority wins, and the later of
		// two equals, lastCritical, is chosen.
		manager.play(new IPlayInfo[] { critical, otherMinor, lastCritical });
		assertSame(lastCritical, manager.getCurrentPlayInfo());

		// Stopping an info that is not the one playing leaves the current one untouched.
		manager.stop(critical);
		assertSame(lastCritical, manager.getCurrentPlayInfo());
		// stop() with no argument ends playback, so nothing is current afterwards.
		manager.stop();
		assertNull(manager.getCurrentPlayInfo());
	}

	@Test
	public void timeModeTabOpensFromTheSettingsMenuAndSaves() throws Exception {
		final JMenuItem settings = (JMenuItem) menuManager().getMenuItem("mainMenu", "SettingsMenu",
				"System_Settings");
		// invokeLater returns at once, so the test thread can wait for the dialog while the click
		// runs on the event thread.
		SwingUtilities.invokeLater(settings::doClick);
		JDialog dialog = GuiDriver.waitWindow(JDialog.class);
		try {
			JTabbedPane tabs = GuiDriver.find(dialog, JTabbedPane.class, t -> true);
			// "Time Mode" is the resolved tab title. A negative index means the tab is missing.
			int index = tabs.indexOfTab("Time Mode");
			assertTrue(index >= 0);
			// The button is found by the name that EmfTimeModeSetting gives it.
			JRadioButton server = GuiDriver.find((Container) tabs.getComponentAt(index), JRadioButton.class,
					b -> "com.beldatra.imap.general.setting.EmfTimeModeSetting.serverRadio".equals(b.getName()));
			// The program starts in client mode, so the server button is not selected.
			assertFalse(server.isSelected());
			// Both the selection and the OK click run on the event thread, and the test waits for
			// them to finish.
			SwingUtilities.invokeAndWait(() -> {
				server.setSelected(true);
				GuiDriver.find(dialog, AbstractButton.class, b -> "OK".equals(b.getText())).doClick();
			});
			// After saving server mode, the handler reports mode 1.
			assertEquals(1, GeneralTimeModeHandler.getInstance().getTimeLocalizationMode());
			// Reinitialising reloads the saved mode, which is now server, so client local time is
			// off.
			GeneralTimeModeHandler.getInstance().initTimeMode();
			assertFalse(GeneralTimeModeHandler.getInstance().isClientLocalTimeUsed());
		} finally {
			dialog.dispose();
			// Deleting the personal config file and reinitialising returns the handler to its
			// default client mode, which is checked after the finally.
			new File("style/personal/conf/general/timemodeConfig.xml").delete();
			GeneralTimeModeHandler.getInstance().initTimeMode();
		}
		assertTrue(GeneralTimeModeHandler.getInstance().isClientLocalTimeUsed());
	}

	@Test
	public void printItemsFollowTheActiveWindow() throws Exception {
		MenuManager menus = menuManager();
		JMenu file = menus.getMenu("mainMenu", "FileMenu");
		Component print = menus.getMenuItem("mainMenu", "FileMenu", "Print");
		Component pageSetup = menus.getMenuItem("mainMenu", "FileMenu", "Page_Setup");

		// Opening a printable window should enable the File menu's print items.
		SwingUtilities.invokeAndWait(() -> ((JMenuItem) menus.getMenuItem("mainMenu", "WindowMenu",
				"New_Printable")).doClick());
		// The menu is never shown on screen, so openMenu fires the popup listeners that set the
		// items' enabled state.
		openMenu(file);
		assertTrue(print.isEnabled());
		assertTrue(pageSetup.isEnabled());

		// Once a plain window is active, opening the menu again disables both items.
		SwingUtilities.invokeAndWait(() -> ((JMenuItem) menus.getMenuItem("mainMenu", "WindowMenu",
				"New_Plain")).doClick());
		openMenu(file);
		assertFalse(print.isEnabled());
		assertFalse(pageSetup.isEnabled());
	}

	@Test
	public void resourceIdsMapThroughTheExportedCustomizeElseTheDefault() {
		// With no customizer exported, the id comes back unchanged.
		assertEquals("NE=1", EmfProductResourceIDConvert.getInstance().resourceId2Fdn("NE=1"));
		GeneralModule.getPlugin().addExport(GeneralModule.PLUGIN_EXPORT_NAME, new EmfProductResourceIdCustomize() {
			public String resourceId2Fdn(String oid) {
				return "1.2." + oid;
			}

			public String fdn2ResourceId(String fdn) {
				// substring(4) drops the four-character prefix "1.2." that resourceId2Fdn adds.
				return fdn.substring(4);
			}

			public void initialize() {
			}
		});
		try {
			// The exported customizer now shapes the conversion.
			assertEquals("1.2.NE=1", EmfProductResourceIDConvert.getInstance().resourceId2Fdn("NE=1"));
		} finally {
			// Setting the export to null in finally restores the default mapping for later tests.
			GeneralModule.getPlugin().addExport(GeneralModule.PLUGIN_EXPORT_NAME, null);
		}
	}

	@Test
	public void stringsAndIcons() {
		assertEquals("Manual Dump", module.getString("ManualDump"));
		// "Query" is substituted into the Action_Failed template.
		assertEquals("Query failed.", GeneralResourceManager.getInstance().getString("Action_Failed", "Query"));
		// a missing key with parameters gives the key itself
		assertEquals("No_Such_Key", GeneralResourceManager.getInstance().getString("No_Such_Key", "x"));
		// Both play status icons, at index 0 and index 1, must be loaded.
		assertNotNull(ImageMaster.instance.getPlayStatusIcon()[0]);
		assertNotNull(ImageMaster.instance.getPlayStatusIcon()[1]);
	}

	@Test
	public void zoneInfoBundleReadsAStyleFileAndGivesUnknownKeysBack() {
		ZoneInfoResBundle bundle = new ZoneInfoResBundle();
		// The colour config file is loaded as a bundle, and its values are dotted colour triples
		// such as "255.128.0" for Major.
		bundle.loadFile("conf/general/colorConfig");
		assertEquals("255.128.0", bundle.getProperty("Major"));
		// An unknown key is returned as the key itself.
		assertEquals("No_Such_Zone", bundle.getString("No_Such_Zone"));
	}

	private static MenuManager menuManager() throws Exception {
		// The main menu manager is reached as a named local reference of the module.
		return (MenuManager) module.getLocalReference("mainmenumanager");
	}

	private static void openMenu(JMenu menu) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Each listener is called directly with a fresh event so it updates the items as if
			// the menu were opening.
			for (PopupMenuListener l : menu.getPopupMenu().getPopupMenuListeners()) {
				l.popupMenuWillBecomeVisible(new PopupMenuEvent(menu.getPopupMenu()));
			}
		});
	}
}
