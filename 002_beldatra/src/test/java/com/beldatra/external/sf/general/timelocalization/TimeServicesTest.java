/*
 * These tests check the time services against a running program. Before Main.start, system
 * properties give the server a Tokyo zone and three NEs the zones Berlin, Sydney and Shanghai. The
 * tests then check the server zone and its offset, DST detection for northern, southern and
 * DST-free zones, and that DST rules built from a zone name match the JDK's transition hours. They
 * also convert UTC to local time and back under a Berlin default zone, and test the zone combo
 * box.
 */
package com.beldatra.external.sf.general.timelocalization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.zone.ZoneOffsetTransition;
import java.util.Date;
import java.util.TimeZone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.beldatra.imap.general.util.ZoneInfoComboBox;
import com.beldatra.iview.framework.Main;

/** Time zone, DST and time conversion services, with the eam module of the started program. */
public class TimeServicesTest {

	@BeforeClass
	public static void startProgram() {
		// These properties are set before Main.start so the started program reads them. NE indices
		// 1 to 3 are the ones that getDSTInfo(1..3) looks up below.
		System.setProperty("eam.server.timezone", "Asia/Tokyo");
		System.setProperty("eam.ne.timezone.1", "Europe/Berlin");
		System.setProperty("eam.ne.timezone.2", "Australia/Sydney");
		System.setProperty("eam.ne.timezone.3", "Asia/Shanghai");
		Main.start();
	}

	@AfterClass
	public static void stopProgram() {
		Main.instance().shutdown();
		System.clearProperty("eam.server.timezone");
	}

	private static Date utc(int month, int day) {
		// Noon UTC on the given day of 2024. Noon stays clear of the transition hours near
		// midnight and early morning.
		return Date.from(LocalDateTime.of(2024, month, day, 12, 0).toInstant(ZoneOffset.UTC));
	}

	@Test
	public void serverTimeZoneThroughEam() {
		assertEquals("Asia/Tokyo", GeneralTimeInfoService.getServerTimeZone().getID());
		// Tokyo is UTC+9, so the offset is 9 × 3,600,000 = 32,400,000 ms.
		assertEquals(9 * 3600000, GeneralTimeInfoService.getServerTimeZoneOffset());
	}

	@Test
	public void dstOfNorthernAndSouthernNesThroughEam() {
		GeneralDSTInfo berlin = GeneralTimeInfoService.getDSTInfo(1);
		// The DST offset is in minutes: Berlin adds 60.
		assertEquals(60, berlin.getOffset());
		// In 2024 Berlin's DST runs from 31 March to 27 October, so 15 April and 15 October fall
		// inside it and 15 November and 15 February fall outside.
		assertTrue(GeneralTimeInfoService.inDST(utc(4, 15), berlin));
		assertTrue(GeneralTimeInfoService.inDST(utc(10, 15), berlin));
		assertFalse(GeneralTimeInfoService.inDST(utc(11, 15), berlin));
		assertFalse(GeneralTimeInfoService.inDST(utc(2, 15), berlin));

		GeneralDSTInfo sydney = GeneralTimeInfoService.getDSTInfo(2);
		// Sydney is in the southern hemisphere, so its DST spans the year end, from early October
		// to early April. That puts 15 October and 15 January inside and 15 June and 15 April
		// (after 7 April) outside.
		assertTrue(GeneralTimeInfoService.inDST(utc(10, 15), sydney));
		assertTrue(GeneralTimeInfoService.inDST(utc(1, 15), sydney));
		assertFalse(GeneralTimeInfoService.inDST(utc(6, 15), sydney));
		assertFalse(GeneralTimeInfoService.inDST(utc(4, 15), sydney));

		// a zone without DST has none
		assertNull(GeneralTimeInfoService.getDSTInfo(3));
	}

	@Test
	public void dstRulesOfAZone() {
		GeneralDSTInfo newYork = new GeneralZoneToDSTInfo("America/New_York").getDSTInfo();
		// New York's DST began on 10 March 2024, so 20 March is inside and 1 December is outside.
		assertTrue(GeneralTimeInfoService.inDST(utc(3, 20), newYork));
		assertFalse(GeneralTimeInfoService.inDST(utc(12, 1), newYork));
		GeneralDSTInfo sydney = new GeneralZoneToDSTInfo("Australia/Sydney").getDSTInfo();
		assertTrue(GeneralTimeInfoService.inDST(utc(12, 1), sydney));
		assertFalse(GeneralTimeInfoService.inDST(utc(7, 1), sydney));
		// Shanghai has no DST, so no DST info is built for it.
		assertNull(new GeneralZoneToDSTInfo("Asia/Shanghai").getDSTInfo());
	}

	@Test
	public void lastSundayRulesInUtcGiveTheJdkWallTimes() {
		// Berlin: the last Sunday of March and of October at 01:00 UTC, that is 02:00 and 03:00 wall time
		ZoneOffsetTransition start = ZoneId.of("Europe/Berlin").getRules()
				.nextTransition(Instant.parse("2024-01-01T00:00:00Z"));
		// The transition after the March start is the October end. getDateTimeBefore gives the
		// wall hour just before each change: 02 in March (CET) and 03 in October (CEST).
		ZoneOffsetTransition end = ZoneId.of("Europe/Berlin").getRules().nextTransition(start.getInstant());
		GeneralDSTInfo berlin = new GeneralZoneToDSTInfo("Europe/Berlin").getDSTInfo();
		GeneralDSTInfo fromEam = GeneralTimeInfoService.getDSTInfo(1);
		// the eam module gives the same hours for an NE in that zone
		for (GeneralDSTInfo info : new GeneralDSTInfo[] { berlin, fromEam }) {
			assertEquals(3, info.getStartDayLightDate().getG_iMonth());
			assertEquals(start.getDateTimeBefore().getHour(), info.getStartDayLightDate().getG_iHour());
			assertEquals(10, info.getEndDayLightDate().getG_iMonth());
			assertEquals(end.getDateTimeBefore().getHour(), info.getEndDayLightDate().getG_iHour());
		}
		// Week 5 is how the info holds the last Sunday of the month.
		assertEquals(5, berlin.getStartDayLightDate().getG_iWeekOfMonth());
		assertEquals(0, berlin.getEndDayLightDate().getG_iMinute());
	}

	@Test
	public void utcAndLocalTimesConvertBothWays() {
		TimeZone saved = TimeZone.getDefault();
		// The conversion uses the JVM-wide default zone, so the test pins it to Berlin and
		// restores it in finally.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
		try {
			GeneralDateTimeType utcTime = new GeneralDateTimeType();
			utcTime.year = 2024;
			utcTime.month = 7;
			utcTime.day = 1;
			utcTime.hour = 23;
			utcTime.minute = 30;
			// 23:30 UTC on 1 July is 01:30 on 2 July in Berlin summer time (UTC+2), hence day 2
			// and hour 1.
			GeneralDateTimeType local = GeneralTimeConvertService.utc2LocaleDateTimeType(utcTime);
			assertEquals(2, local.day);
			assertEquals(1, local.hour);
			assertEquals(3600000, local.offSet);
			// Converting the local value back must give the original 1 July 23:30.
			GeneralDateTimeType back = GeneralTimeConvertService.localeTime2DateTimeTypeUTC(local);
			assertEquals(1, back.day);
			assertEquals(23, back.hour);
			assertEquals(30, back.minute);
			// null stands for the end of 2100
			assertEquals(2100, GeneralTimeConvertService.convertToDateTimeType(null).year);
		} finally {
			// Restoring the default zone keeps this test from affecting other tests in the same
			// JVM.
			TimeZone.setDefault(saved);
		}
	}

	@Test
	public void zoneComboListsAndSelectsZones() {
		ZoneInfoComboBox combo = ZoneInfoComboBox.createZoneInfoComboBox();
		// The combo box lists every zone, which comes to well over 400 entries.
		assertTrue(combo.getItemCount() > 400);
		combo.setSelectedZone("Asia/Tokyo");
		assertTrue(combo.getSelectedItem().toString().startsWith("(UTC+09:00)"));
		// Tokyo's offset in minutes: 9 × 60 = 540.
		assertEquals(540, combo.getZoneInfo("Asia/Tokyo").getZoneOffset());
	}
}
