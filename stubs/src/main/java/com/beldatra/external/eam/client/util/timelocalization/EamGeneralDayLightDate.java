/*
 * Stand-in for the eam module's DST transition rule. Types as the general module's
 * GeneralDayLightDate: 0 month and day, 1 month, week of month (5 = last) and day of week,
 * 2 month, day and day of week (that weekday on or after the day). Month 1 to 12, day of week
 * as java.util.Calendar (Sunday 1), time of day in local wall time.
 */
package com.beldatra.external.eam.client.util.timelocalization;

public class EamGeneralDayLightDate {

	private final int g_iDayLightType;

	private final int g_iMonth;

	private final int g_iDay;

	private final int g_iWeekOfMonth;

	private final int g_iDayOfWeek;

	private final int g_iHour;

	private final int g_iMinute;

	private final int g_iSecond;

	public EamGeneralDayLightDate(int type, int month, int day, int weekOfMonth, int dayOfWeek,
			int hour, int minute, int second) {
		g_iDayLightType = type;
		g_iMonth = month;
		g_iDay = day;
		g_iWeekOfMonth = weekOfMonth;
		g_iDayOfWeek = dayOfWeek;
		g_iHour = hour;
		g_iMinute = minute;
		g_iSecond = second;
	}

	public int getG_iDayLightType() {
		return g_iDayLightType;
	}

	public int getG_iMonth() {
		return g_iMonth;
	}

	public int getG_iDay() {
		return g_iDay;
	}

	public int getG_iWeekOfMonth() {
		return g_iWeekOfMonth;
	}

	public int getG_iDayOfWeek() {
		return g_iDayOfWeek;
	}

	public int getG_iHour() {
		return g_iHour;
	}

	public int getG_iMinute() {
		return g_iMinute;
	}

	public int getG_iSecond() {
		return g_iSecond;
	}
}
