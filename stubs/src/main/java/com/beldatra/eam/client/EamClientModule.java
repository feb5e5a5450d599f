/*
 * Stand-in for the eam (element and alarm management) client module. The server's time zone is
 * the setting eam.server.timezone (a zone ID; default: this machine's zone); an NE's zone is the
 * setting eam.ne.timezone.<neID>, else the server's zone. DST rules are taken from the JDK's
 * zone rules.
 */
package com.beldatra.eam.client;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.zone.ZoneOffsetTransitionRule;
import java.util.TimeZone;

import com.beldatra.external.eam.client.EamClientInterface;
import com.beldatra.external.eam.client.util.timelocalization.EamGeneralDSTInfo;
import com.beldatra.external.eam.client.util.timelocalization.EamGeneralDayLightDate;
import com.beldatra.iview.framework.modulemanagement.BaseModule;
import com.beldatra.iview.framework.modulemanagement.ModuleManager;

public class EamClientModule extends BaseModule implements EamClientInterface {

	public static final String SERVER_TIMEZONE = "eam.server.timezone";

	public static final String NE_TIMEZONE_PREFIX = "eam.ne.timezone.";

	public EamClientModule(ModuleManager moduleManager) {
		super(moduleManager);
	}

	public TimeZone getServerTimeZone() {
		String id = System.getProperty(SERVER_TIMEZONE);
		return id == null ? TimeZone.getDefault() : TimeZone.getTimeZone(id);
	}

	public EamGeneralDSTInfo getDSTInfo(String neID) {
		String id = System.getProperty(NE_TIMEZONE_PREFIX + neID, getServerTimeZone().getID());
		EamGeneralDayLightDate start = null;
		EamGeneralDayLightDate end = null;
		int offset = 0;
		for (ZoneOffsetTransitionRule rule : TimeZone.getTimeZone(id).toZoneId().getRules().getTransitionRules()) {
			int saving = rule.getOffsetAfter().getTotalSeconds() - rule.getOffsetBefore().getTotalSeconds();
			if (saving > 0) {
				start = toDayLightDate(rule);
				offset = saving / 60;
			} else {
				end = toDayLightDate(rule);
			}
		}
		return start == null || end == null ? null : new EamGeneralDSTInfo(offset, start, end);
	}

	/** The rule with its time of day in wall time before the transition. */
	private static EamGeneralDayLightDate toDayLightDate(ZoneOffsetTransitionRule rule) {
		LocalDateTime time = LocalDateTime.of(LocalDate.of(2000, 1, 1), rule.getLocalTime())
				.plusDays(rule.isMidnightEndOfDay() ? 1 : 0);
		time = rule.getTimeDefinition().createDateTime(time, rule.getStandardOffset(), rule.getOffsetBefore());
		int month = rule.getMonth().getValue();
		int day = rule.getDayOfMonthIndicator();
		if (rule.getDayOfWeek() == null) {
			return new EamGeneralDayLightDate(0, month, day, 0, 0, time.getHour(), time.getMinute(), time.getSecond());
		}
		int dayOfWeek = rule.getDayOfWeek().getValue() % 7 + 1;
		if (day < 0) {
			// counted from the month's end: the last such weekday
			return new EamGeneralDayLightDate(1, month, 0, 5, dayOfWeek, time.getHour(), time.getMinute(),
					time.getSecond());
		}
		return new EamGeneralDayLightDate(2, month, day, 0, dayOfWeek, time.getHour(), time.getMinute(),
				time.getSecond());
	}
}
