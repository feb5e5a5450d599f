/*
 * Stand-in for the host framework's commstyle manager: finds the style (config) files relative to
 * the working directory, the personal copy style/personal/<path>.xml before the default
 * style/defaultstyle/<path>.xml, and reads them with the SSL library's XMLTool.
 */
package com.beldatra.iview.commstyle.commini;

import java.io.File;
import java.util.TreeSet;

import com.beldatra.imap.ssl.tools.XMLInfo;
import com.beldatra.imap.ssl.tools.XMLTool;

public class CommStyleManager {

	private static final String[] STYLE_DIRS = { "style/personal", "style/defaultstyle" };

	private static final CommStyleManager INSTANCE = new CommStyleManager();

	public static CommStyleManager getInstance() {
		return INSTANCE;
	}

	/** The style file "conf/x/Y" (no extension), or null when it is missing or unreadable. */
	public XMLInfo getCommonStyleFile(String path) {
		for (String dir : STYLE_DIRS) {
			if (new File(dir, path + ".xml").exists()) {
				return read(dir, path);
			}
		}
		return null;
	}

	/** Reads style file dir/path.xml; its personal copy goes to style/personal/path.xml. */
	public static XMLInfo read(String dir, String path) {
		XMLInfo info = XMLTool.getInstance().readXMLFile(new File(dir, path + ".xml").getPath());
		if (info != null) {
			info.setStylePath(path + ".xml");
		}
		return info;
	}

	/** The names of the files in the style directory path, of the personal and default styles. */
	public String[] getAllFilesFromAllDirectory(String path) {
		TreeSet<String> names = new TreeSet<String>();
		for (String dir : STYLE_DIRS) {
			String[] list = new File(dir, path).list();
			if (list != null) {
				for (String name : list) {
					names.add(name);
				}
			}
		}
		return names.toArray(new String[names.size()]);
	}
}
