package com.beldatra.imap.general;

import com.beldatra.iview.util.log.IviewLogger;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

public class GeneralResourceManager {

	private static GeneralResourceManager _instance;

	/**
	 * Loaded once, when the class is first used, so the plugin must already be available then. The
	 * bundle is never reloaded.
	 */
	private static ResourceBundle res = GeneralModule.getPlugin().getResource()
			.getResourceBundleFromPropertyFile("general/generalresource");

	/**
	 * logger
	 */
	private static final IviewLogger logger = IviewLogger.getLogger(GeneralResourceManager.class,
			GeneralLog.GENERAL_LOG);

	/**
	 * private constructor for single instance
	 */
	private GeneralResourceManager() {
	}

	/**
	 * icon path
	 */
	private static String m_oIconPath = "general/image/";

	/**
	 * get a instance
	 * 
	 * @return
	 */
	public static GeneralResourceManager getInstance() {
		if (_instance == null)
			_instance = new GeneralResourceManager();
		return _instance;
	}

	/**
	 * get a string according a key valueResource key
	 * 
	 * @param key
	 * @return the string value of the key in the resource bundle.
	 */
	public String getString(String key) {
		// A missing key is not caught here; ResourceBundle throws MissingResourceException.
		return res.getString(key);
	}

	/**
	 * get a formatted string according a key valueResource key
	 * 
	 * @param szkey
	 * @param params
	 * @return the formatted string value, or the key itself if it cannot be read or formatted.
	 */
	public String getString(String szkey, Object... params) {
		// Any failure, such as a missing key or a bad pattern, returns the key itself. For
		// example, the pattern "Saved {0} of {1}" with 3 and 5 gives "Saved 3 of 5".
		StringBuffer result = null;
		try {
			result = new StringBuffer(MessageFormat.format(getString(szkey),
					params));
		} catch (Exception e) {
			logger.trace(e);
			return szkey;
		}
		return result.toString();
	}

	/**
	 * Get icon
	 * 
	 * @param szFile
	 *            String
	 * @return ImageIcon
	 */
	public static ImageIcon getImageIcon(String szFile) {
		try {
			if (szFile == null || szFile.length() == 0)
				return null;
			// For example, "alarm.png" is looked up as "general/image/alarm.png".
			String szPath = m_oIconPath + szFile;
			return (ImageIcon) GeneralModule.getPlugin().getResource()
					.getIcon(szPath);
		} catch (Exception e) {
			logger.trace(e);
		}
		return null;
	}

}
