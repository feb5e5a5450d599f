/*
 * Stand-in for the host framework's plugin style parser: the plugin's style files, read and
 * saved the way CommStyleManager does.
 */
package com.beldatra.iview.framework.pluginmanagement;

import java.io.IOException;

import com.beldatra.imap.ssl.tools.XMLInfo;
import com.beldatra.iview.commstyle.commini.CommStyleManager;

public class CommStyleParser {

	/** The default style file "conf/x/Y" (no extension), or null. */
	public XMLInfo getCommStyleInfo(String path) {
		return CommStyleManager.read("style/defaultstyle", path);
	}

	/** The user's (personal) copy of the style file when there is one, else the default. */
	public XMLInfo getUserCommStyleInfo(String path) {
		return CommStyleManager.getInstance().getCommonStyleFile(path);
	}

	public void writeToUser(XMLInfo info) throws IOException {
		info.writeBackPersonal();
	}
}
