/*
 * Stand-in for the host framework's plugin resources: property bundles and icons from the classpath.
 */
package com.beldatra.iview.framework.pluginmanagement;

import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import com.beldatra.iview.commstyle.resource.ResourceMng;

public class Resource {

	/** The bundle at classpath path {@code baseName}.properties (with locale variants). */
	public ResourceBundle getResourceBundleFromPropertyFile(String baseName) {
		return ResourceBundle.getBundle(baseName, ResourceMng.getInstance().getLocale());
	}

	/** The image at classpath path {@code fileName}, or null. */
	public Icon getIcon(String fileName) {
		URL url = Resource.class.getClassLoader().getResource(fileName);
		return url == null ? null : new ImageIcon(url);
	}
}
