/*
 * Stand-in for the host framework's date and time format helper.
 */
package com.beldatra.iview.util.format;

import java.util.Calendar;
import java.util.TimeZone;

public class TimeDateFormatUtil {

	/** Puts the calendar into the client's local time zone. */
	public static void switchLocalCalendar(Calendar calendar) {
		calendar.setTimeZone(TimeZone.getDefault());
	}
}
