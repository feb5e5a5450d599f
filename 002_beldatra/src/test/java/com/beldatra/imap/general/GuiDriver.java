package com.beldatra.imap.general;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.beldatra.iview.framework.Main;
import com.beldatra.iview.framework.menumanagement.MenuManager;
import com.beldatra.iview.framework.modulemanagement.ModuleManagementException;

/**
 * Drives the started program from a test: starts it once, opens modal dialogs from the event
 * thread without blocking the test, finds windows and components, answers option panes.
 */
public class GuiDriver {

	public static Main program() {
		Main main = Main.instance();
		if (main == null || !main.getMainFrame().isDisplayable()) {
			main = Main.start();
		}
		return main;
	}

	/** Clicks the named item of the program's Tools menu, later on the event thread. */
	public static void clickToolsItem(String name) {
		try {
			MenuManager menus = (MenuManager) program().getModuleManager().getLocalReference("mainmenumanager");
			SwingUtilities.invokeLater(((JMenuItem) menus.getMenuItem("mainMenu", "ToolsMenu", name))::doClick);
		} catch (ModuleManagementException e) {
			throw new AssertionError(e);
		}
	}

	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!onEdt(condition::getAsBoolean)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("Timed out waiting");
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The showing window of this type. */
	public static <T extends Window> T waitWindow(Class<T> type) {
		Object[] found = new Object[1];
		waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing()) {
					found[0] = window;
					return true;
				}
			}
			return false;
		});
		return type.cast(found[0]);
	}

	/** Answers the showing option pane with the option of this index (0 yes, 1 no); its message. */
	public static String answer(int index) {
		Object[] pane = new Object[1];
		waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					pane[0] = find((JDialog) window, JOptionPane.class, p -> true);
					if (pane[0] != null) {
						return true;
					}
				}
			}
			return false;
		});
		JOptionPane optionPane = (JOptionPane) pane[0];
		onEdt(() -> {
			Object[] options = optionPane.getOptions();
			optionPane.setValue(options == null ? Integer.valueOf(index) : options[index]);
			return null;
		});
		return String.valueOf(optionPane.getMessage());
	}

	public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
		for (Component child : root.getComponents()) {
			if (type.isInstance(child) && test.test(type.cast(child))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the button later on the event thread, so that a modal dialog it opens blocks nothing. */
	public static void click(AbstractButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	public static <T> T onEdt(java.util.concurrent.Callable<T> call) {
		Object[] result = new Object[1];
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				return call.call();
			}
			SwingUtilities.invokeAndWait(() -> {
				try {
					result[0] = call.call();
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			});
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		@SuppressWarnings("unchecked")
		T value = (T) result[0];
		return value;
	}
}
