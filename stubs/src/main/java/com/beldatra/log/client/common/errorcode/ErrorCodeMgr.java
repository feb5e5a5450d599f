/*
 * Stand-in for the log client's error-code texts, read from errorcode/errorcodes.properties
 * (code = text; "unknown" is the text of a code not listed, {0} the code).
 */
package com.beldatra.log.client.common.errorcode;

import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Properties;

public class ErrorCodeMgr {

	private static final Properties TEXTS = new Properties();

	static {
		try (InputStream in = ErrorCodeMgr.class.getClassLoader().getResourceAsStream("errorcode/errorcodes.properties")) {
			TEXTS.load(in);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read the error codes", e);
		}
	}

	public static String getErrorinfoFromErrorCode(String errCode) {
		String text = TEXTS.getProperty(errCode.trim());
		return text != null ? text : MessageFormat.format(TEXTS.getProperty("unknown"), errCode);
	}

	public static String getErrorinfoFromErrorCode(long errCode) {
		return getErrorinfoFromErrorCode(String.valueOf(errCode));
	}
}
