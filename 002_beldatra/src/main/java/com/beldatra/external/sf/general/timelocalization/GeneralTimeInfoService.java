/*
 * Supplies time zones, calendars and offsets for the client (the JVM default zone), for GMT and
 * for the server. It also decides whether a date falls in daylight time under a GeneralDSTInfo.
 * The server zone and per-NE DST data come from the local module registered as "eam" in Main's
 * module manager. getDSTInfo turns that module's DST data into the GeneralDSTInfo that the
 * rule-based inDST takes.
 */
package com.beldatra.external.sf.general.timelocalization;

import com.beldatra.external.eam.client.EamClientInterface;
import com.beldatra.external.eam.client.util.timelocalization.EamGeneralDSTInfo;
import com.beldatra.external.sf.general.GeneralCommonUtils;
import com.beldatra.iview.framework.Main;

import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class GeneralTimeInfoService {

    /**
     * field GET_SERVER_TIME.
     */
    public static final int GET_SERVER_TIME = -1;

    /**
     * @return TimeZone
     */
    public static TimeZone getUTCTimeZone() {
        return TimeZone.getTimeZone(GeneralConstants.TIMEZONE_ID_GMT);
    }
    
    /**
     * @return TimeZone
     */
    public static TimeZone getClientTimeZone() {
        return TimeZone.getDefault();
    }
    
    /**
     * Retrieves the DST info of the given NE from the eam module.
     * 
     * @param neID
     *            int
     * @return GeneralDSTInfo
     */
    public static GeneralDSTInfo getDSTInfo(int neID) {
        // The module is looked up on every call and must be an EamClientInterface, or the cast
        // throws ClassCastException; the NE ID is passed as a decimal string.
        EamClientInterface eam = (EamClientInterface) Main.instance().getModuleManager()
                .getLocalModule("eam");
        EamGeneralDSTInfo eamDSTInfo = eam.getDSTInfo(String.valueOf(neID));
        // Null means eam has no DST data for this NE. The converted start or end date can still be
        // null.
        if (eamDSTInfo == null) {
            return null;
        }

        GeneralDSTInfo dstInfo = new GeneralDSTInfo();
        dstInfo.setOffset(eamDSTInfo.getOffset());
        dstInfo.setStartDayLightDate(GeneralCommonUtils.convertEam2GeneralDayLightDate(eamDSTInfo
                .getStartDayLightDate()));
        dstInfo.setEndDayLightDate(GeneralCommonUtils.convertEam2GeneralDayLightDate(eamDSTInfo
                .getEndDayLightDate()));

        return dstInfo;
    }

    /**
     * @return Calendar
     */
    public static Calendar getUTCCalendar() {
        return Calendar.getInstance(getUTCTimeZone());
    }

    /**
     * @return Calendar
     */
    public static Calendar getLocaleCalendar() {
        return Calendar.getInstance();
    }

    /**
     * @return int
     */
    public static int getClientTimeZoneOffset() {
        // getRawOffset is in milliseconds and leaves daylight saving out, so its value does not
        // change during the year.
        return getClientTimeZone().getRawOffset();
    }
  
    /**
     * @return int
     */
    public static int getServerTimeZoneOffset() {
        return getServerTimeZone().getRawOffset();
    }
  
    /**
     * @param cal Calendar
     * @return int
     */
    public static int getTimeZoneOffset(Calendar cal) {
        return cal.getTimeZone().getRawOffset();
    }
    
  
    /**
     * @return int
     */
    public static int getClientDSTOffset() {
        // getDSTSavings is the shift in milliseconds during saving, whether or not saving is in
        // effect now, and 0 for zones without saving.
        return getClientTimeZone().getDSTSavings();
    }
  
    /**
     * @param cal Calendar
     * @return int
     */
    public static int getDSTOffset(Calendar cal) {
        return cal.getTimeZone().getDSTSavings();
    }

    /**
     * @param cal Calendar
     * @return boolean
     */
    public static boolean inDST(Calendar cal) {
        return cal.getTimeZone().inDaylightTime(cal.getTime());
    }
    
    //CHECKSTYLE:OFF
    /**
     * @param date Date
     * @param dstInfo GeneralDSTInfo
     * @return boolean
     */
    public static boolean inDST(Date date, GeneralDSTInfo dstInfo) {
        // dstInfo and both of its dates must be non-null. The zone's raw offset and one-hour
        // saving are fixed here, so only the start and end dates shape the rule.
        GeneralDayLightDate start = dstInfo.getStartDayLightDate();
        GeneralDayLightDate end = dstInfo.getEndDayLightDate();
        SimpleTimeZone timeZone = new SimpleTimeZone(28800000, "GMT(+08:00)");
        timeZone.setDSTSavings(3600000);
        // The time of day becomes milliseconds since midnight: 02:30:00 gives
        // ((2*60+30)*60+0)*1000 = 9000000.
        int startTime = ((start.getG_iHour() * 60 + start.getG_iMinute()) * 60 + start
                .getG_iSecond()) * 1000;
        int startDSTType = start.getG_iDayLightType();
        if (startDSTType == GeneralDayLightDate.TL_DAYLIGHT_SAVING_TIME_TYPE_MM_DD) {
            // Months 1 to 12 become SimpleTimeZone's months from 0; days of week count from
            // Calendar.SUNDAY (1).
            timeZone.setStartRule(start.getG_iMonth() - 1, start.getG_iDay(), startTime);
        } else if (startDSTType == GeneralDayLightDate.TL_DAYLIGHT_SAVING_TIME_TYPE_MM_WW_DD) {
            // Week 5 means the last such weekday of the month, which SimpleTimeZone takes as -1.
            // For example, month 3, week 5, day 1 becomes setStartRule(2, -1, 1, t), the last
            // Sunday of March.
            if (start.getG_iWeekOfMonth() == 5) {
                timeZone.setStartRule(start.getG_iMonth() - 1, -1, start.getG_iDayOfWeek(), startTime);
            } else {

                timeZone.setStartRule(start.getG_iMonth() - 1, start.getG_iWeekOfMonth(), start
                        .getG_iDayOfWeek(), startTime);
            }
        } else {
            // A negative day of week makes SimpleTimeZone take the first such weekday on or after
            // the given day of month. A type matching none of the three sets no start rule.
            if (startDSTType == GeneralDayLightDate.TL_DAYLIGHT_SAVING_TIME_TYPE_DATE_WEEK) {
                timeZone.setStartRule(start.getG_iMonth() - 1, start.getG_iDay(), -start
                        .getG_iDayOfWeek(), startTime);
            }
        }

        int endTime = ((end.getG_iHour() * 60 + end.getG_iMinute()) * 60 + end.getG_iSecond()) * 1000;
        int endDSTType = end.getG_iDayLightType();
        if (endDSTType == GeneralDayLightDate.TL_DAYLIGHT_SAVING_TIME_TYPE_MM_DD) {
            // The end rule uses the same mapping as the start. The default end date (October,
            // MM_DD, day 1, 01:01:00) gives setEndRule(9, 1, 3660000).
            timeZone.setEndRule(end.getG_iMonth() - 1, end.getG_iDay(), endTime);
        } else if (endDSTType == GeneralDayLightDate.TL_DAYLIGHT_SAVING_TIME_TYPE_MM_WW_DD) {
            if (end.getG_iWeekOfMonth() == 5) {
                timeZone.setEndRule(end.getG_iMonth() - 1, -1, end.getG_iDayOfWeek(), endTime);
            } else {
                timeZone.setEndRule(end.getG_iMonth() - 1, end.getG_iWeekOfMonth(), end
                        .getG_iDayOfWeek(), endTime);
            }
        } else {
            if (endDSTType == GeneralDayLightDate.TL_DAYLIGHT_SAVING_TIME_TYPE_DATE_WEEK) {
                timeZone
                        .setEndRule(end.getG_iMonth() - 1, end.getG_iDay(), -end.getG_iDayOfWeek(),
                                endTime);
            }
        }

        // SimpleTimeZone reports daylight time only when both a start rule and an end rule are
        // set, so an unmatched type on either side gives false.
        return timeZone.inDaylightTime(date);
    }

    //CHECKSTYLE:ON
    /**
     * @return TimeZone
     */
    public static TimeZone getServerTimeZone() {
        // The zone comes from the eam module on every call, and getServerTimeZoneOffset reads its
        // raw offset.
        EamClientInterface eam = (EamClientInterface) Main.instance().getModuleManager().getLocalModule("eam");
        return eam.getServerTimeZone();
    }
}
