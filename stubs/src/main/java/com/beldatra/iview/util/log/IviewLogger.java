/*
 * Stand-in for the host framework's logger, writing through java.util.logging.
 */
package com.beldatra.iview.util.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class IviewLogger {

	private final Logger logger;

	private IviewLogger(String name) {
		logger = Logger.getLogger(name);
	}

	public static IviewLogger getLogger(Class<?> cls) {
		return new IviewLogger(cls.getName());
	}

	public static IviewLogger getLogger(Class<?> cls, String tag) {
		return new IviewLogger(tag == null ? cls.getName() : tag + "." + cls.getName());
	}

	private void log(Level level, Object message, Throwable t) {
		if (message instanceof Throwable && t == null) {
			t = (Throwable) message;
		}
		logger.log(level, String.valueOf(message), t);
	}

	public void trace(Object message) {
		log(Level.FINEST, message, null);
	}

	public void debug(Object message) {
		log(Level.FINE, message, null);
	}

	public void info(Object message) {
		log(Level.INFO, message, null);
	}

	public void info(Object message, Throwable t) {
		log(Level.INFO, message, t);
	}

	public void warn(Object message) {
		log(Level.WARNING, message, null);
	}

	public void warn(Object message, Throwable t) {
		log(Level.WARNING, message, t);
	}

	public void error(Object message) {
		log(Level.SEVERE, message, null);
	}

	public void error(Object message, Throwable t) {
		log(Level.SEVERE, message, t);
	}
}
