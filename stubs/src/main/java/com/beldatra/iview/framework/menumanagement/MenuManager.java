/*
 * Stand-in for the host framework's menu manager: menus and items of the main menu bar by name.
 */
package com.beldatra.iview.framework.menumanagement;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class MenuManager {

	private final String mainMenuName;

	private final JMenuBar menuBar;

	public MenuManager(String mainMenuName, JMenuBar menuBar) {
		this.mainMenuName = mainMenuName;
		this.menuBar = menuBar;
	}

	/** The top-level menu of that name (Component name), or null. */
	public JMenu getMenu(String mainMenu, String menuName) {
		if (!mainMenuName.equals(mainMenu)) {
			return null;
		}
		for (int i = 0; i < menuBar.getMenuCount(); i++) {
			JMenu menu = menuBar.getMenu(i);
			if (menu != null && menuName.equals(menu.getName())) {
				return menu;
			}
		}
		return null;
	}

	/** The item of that name in the menu, or null. */
	public Component getMenuItem(String mainMenu, String menuName, String itemName) {
		JMenu menu = getMenu(mainMenu, menuName);
		if (menu == null) {
			return null;
		}
		for (Component c : menu.getMenuComponents()) {
			if (itemName.equals(c.getName())) {
				return c;
			}
		}
		return null;
	}
}
