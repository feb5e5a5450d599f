/*
 * Stand-in for the host framework's debug tracer.
 */
package com.beldatra.iview.util;

import com.beldatra.iview.util.log.IviewLogger;

public class DebugTracer {

	private static final IviewLogger LOGGER = IviewLogger.getLogger(DebugTracer.class);

	public static void trace(Object message) {
		LOGGER.trace(message);
	}

	public static void traceError(String message) {
		LOGGER.error(message);
	}
}
