/*
 * Stand-in for the host framework's resource manager: locale, resource directory, icons, sounds.
 * The client language is the setting iview.locale (default en_US); the resource directory is
 * style/defaultstyle/res/ under the working directory.
 */
package com.beldatra.iview.commstyle.resource;

import java.io.File;
import java.net.URL;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ResourceMng {

	private static final ResourceMng INSTANCE = new ResourceMng();

	public static ResourceMng getInstance() {
		return INSTANCE;
	}

	/** The client language: system property iview.locale (e.g. en_US, zh_CN), default en_US. */
	public Locale getLocale() {
		String[] parts = System.getProperty("iview.locale", "en_US").split("_");
		return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
	}

	/** Relative to the working directory, ending with a separator. */
	public String getResourceDir() {
		return "style/defaultstyle/res/";
	}

	/** The image at this classpath path, or null. */
	public Icon getIconDirect(String path) {
		URL url = ResourceMng.class.getClassLoader().getResource(path);
		return url == null ? null : new ImageIcon(url);
	}

	/** The sound file of this path, relative to the working directory. */
	public File getSoundFileDirect(String path) {
		return new File(path);
	}
}
