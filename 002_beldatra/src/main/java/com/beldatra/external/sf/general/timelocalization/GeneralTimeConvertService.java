/*
 * Converts between GeneralDateTimeType fields, which count months from 1, and java.util.Calendar,
 * which counts them from 0, and moves calendars between the JVM default zone and GMT. The UTC and
 * locale paths build a calendar from fields in one zone and then pass it to switchGMTCalendar or
 * switchLocalCalendar. Both of those go through switchCalendar, which keeps the instant and
 * recomputes the fields for the new zone. Null inputs fall back to a fixed far-future time, except
 * in convertToCalendar, which returns the current time.
 */
package com.beldatra.external.sf.general.timelocalization;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class GeneralTimeConvertService {

    /**
     * @param dtt GeneralDateTimeType
     * @return Calendar
     */
    public static Calendar convertToCalendar(GeneralDateTimeType dtt) {
        // Calendar.getInstance starts at the current instant in the default zone, so a null dtt
        // returns now, and MILLISECOND keeps the current value because nothing below sets it.
        Calendar calendar = Calendar.getInstance();

        if (dtt == null) {
            return calendar;
        }

        // dtt.month counts from 1 and Calendar.MONTH from 0, so month 1 becomes 0.
        calendar.set(dtt.year, dtt.month - 1, dtt.day, dtt.hour, dtt.minute, dtt.second);

        /**
         * won't check if the offset is in the timezone range. call calendar's
         * timezone to check.
         */
        calendar.set(Calendar.DST_OFFSET, dtt.offSet);

        return calendar;
    }

    /**
     * @param calendar Calendar
     * @return GeneralDateTimeType
     */
    public static GeneralDateTimeType convertToDateTimeType(Calendar calendar) {
        GeneralDateTimeType dtt = new GeneralDateTimeType();
        // A null calendar gives the fixed fallback fields; offSet is left at whatever value
        // GeneralDateTimeType's constructor gives it.
        if (calendar == null) {
            dtt.year = 2100;
            dtt.month = 12;
            dtt.day = 31;
            dtt.hour = 0;
            dtt.minute = 0;
            dtt.second = 0;

            return dtt;
        }

        dtt.year = calendar.get(Calendar.YEAR);
        dtt.month = calendar.get(Calendar.MONTH) + 1;
        dtt.day = calendar.get(Calendar.DATE);
        dtt.hour = calendar.get(Calendar.HOUR_OF_DAY);
        dtt.minute = calendar.get(Calendar.MINUTE);
        dtt.second = calendar.get(Calendar.SECOND);
        // DST_OFFSET is in milliseconds, the same unit that convertToCalendar and
        // localeTime2CalendarUTC write back, so the value survives a round trip.
        dtt.offSet = calendar.get(Calendar.DST_OFFSET);

        return dtt;
    }

    /**
     * @param srcDtt GeneralDateTimeType
     * @return Calendar
     */
    public static Calendar localeTime2CalendarUTC(GeneralDateTimeType srcDtt) {
        Calendar srcCalendar = null;
        // Both branches start from a default-zone GregorianCalendar at the current instant, and
        // MILLISECOND is never set, so it keeps that instant's value.
        if (srcDtt == null) {
            srcCalendar = new GregorianCalendar(TimeZone.getDefault());
            srcCalendar.set(Calendar.YEAR, 2100);
            srcCalendar.set(Calendar.MONTH, 12 - 1);
            srcCalendar.set(Calendar.DATE, 31);
            srcCalendar.set(Calendar.HOUR_OF_DAY, 0);
            srcCalendar.set(Calendar.MINUTE, 0);
            srcCalendar.set(Calendar.SECOND, 0);
            //CHECKSTYLE:OFF
            srcCalendar.set(Calendar.DST_OFFSET, 0);
        } else {
            srcCalendar = new GregorianCalendar(TimeZone.getDefault());
            srcCalendar.set(Calendar.YEAR, srcDtt.year);
            srcCalendar.set(Calendar.MONTH, srcDtt.month - 1);
            srcCalendar.set(Calendar.DATE, srcDtt.day);
            srcCalendar.set(Calendar.HOUR_OF_DAY, srcDtt.hour);
            srcCalendar.set(Calendar.MINUTE, srcDtt.minute);
            srcCalendar.set(Calendar.SECOND, srcDtt.second);
            // An explicitly set DST_OFFSET replaces the zone's own daylight rule when the instant
            // is computed. For example, with a default raw offset of +8h, 10:00 local time with
            // offSet 0 reads as 02:00 after the switch to GMT.
            srcCalendar.set(Calendar.DST_OFFSET, srcDtt.offSet);
            //CHECKSTYLE:ON
        }
        // switch it to the GMT calendar.
        switchGMTCalendar(srcCalendar);
        return srcCalendar;
    }

    /**
     * @param srcDtt GeneralDateTimeType
     * @return GeneralDateTimeType
     */
    public static GeneralDateTimeType localeTime2DateTimeTypeUTC(GeneralDateTimeType srcDtt) {
        // The calendar has already been switched to GMT, so the returned fields hold GMT wall time
        // and DST_OFFSET 0.
        Calendar calendar = localeTime2CalendarUTC(srcDtt);
        return convertToDateTimeType(calendar);
    }

    /**
     * @param srcCalendar Calendar
     * @return Date
     */
    public static Date switch2GMTCalendar(Calendar srcCalendar) {
        // The caller's calendar is itself switched and reads in GMT afterwards. The returned Date
        // is the same instant as before the switch, because only the fields change.
        if (srcCalendar == null) {
            srcCalendar = new GregorianCalendar(2100, 12 - 1, 31, 0, 0, 0);
        }

        switchGMTCalendar(srcCalendar);
        return srcCalendar.getTime();
    }
    /**
     * @param dtt GeneralDateTimeType
     * @return Calendar
     */
    public static Calendar utc2LocaleCalendar(GeneralDateTimeType dtt) {
        if(dtt == null)
        {
            dtt = new GeneralDateTimeType();
            dtt.year = 2100;
            dtt.month = 12;
            dtt.day = 31;
            dtt.hour = 0;
            dtt.minute = 0;
            dtt.second = 0;
        }
        // No DST_OFFSET is set, so GMT's zero offset applies. After the switch, 02:00 GMT reads as
        // 10:00 in a default zone with a raw offset of +8h and no saving.
        Calendar calendar =  Calendar
                .getInstance(TimeZone.getTimeZone(GeneralConstants.TIMEZONE_ID_GMT));
        calendar.set(Calendar.YEAR, dtt.year);
        calendar.set(Calendar.MONTH, dtt.month - 1);
        calendar.set(Calendar.DATE, dtt.day);
        calendar.set(Calendar.HOUR_OF_DAY, dtt.hour);
        calendar.set(Calendar.MINUTE, dtt.minute);
        calendar.set(Calendar.SECOND, dtt.second);
        
        switchLocalCalendar(calendar);
        return calendar;
    }

    /**
     * @param dtt GeneralDateTimeType
     * @return GeneralDateTimeType
     */
    public static GeneralDateTimeType utc2LocaleDateTimeType(GeneralDateTimeType dtt) {
        return convertToDateTimeType(utc2LocaleCalendar(dtt));
    }
    
    //CHECKSTYLE:OFF
    /**
     * @param cal Calendar
     * @return Date
     */
    public static Date switch2LocalCalendar(Calendar cal) {
        // As in switch2GMTCalendar, the calendar is changed in place, and the zone switch leaves
        // the Date's instant unchanged.
        if (cal == null) {
            cal = new GregorianCalendar(2100, 12 - 1, 31, 0, 0, 0);
        }

        switchLocalCalendar(cal);
        return cal.getTime();
    }
    //CHECKSTYLE:ON
    
    /**
     * @param srcCalendar Calendar
     */
    public static void switchLocalCalendar(Calendar srcCalendar) {
        TimeZone localZone = TimeZone.getDefault();
        switchCalendar(srcCalendar, localZone);
    }
    
    /**
     * @param srcCalendar Calendar
     */
    public static void switchGMTCalendar(Calendar srcCalendar) {
        TimeZone gmtZone = TimeZone.getTimeZone(GeneralConstants.TIMEZONE_ID_GMT);
        switchCalendar(srcCalendar, gmtZone);
    }

    /**
     * @param srcCalendar Calendar
     * @param toZone TimeZone
     */
    public static void switchCalendar(Calendar srcCalendar, TimeZone toZone) {
        // Throws IllegalArgumentException when the calendar, its zone or toZone is null.
        if ((srcCalendar != null) && (srcCalendar.getTimeZone() != null) && (toZone != null)) {
            // reading a field forces the calendar to recompute before and after the zone change
            srcCalendar.get(Calendar.HOUR_OF_DAY);
            // The first get fixes the instant from the fields under the old zone. Without it,
            // pending field changes would be read in toZone and the instant would shift. The
            // second get recomputes the fields in toZone.
            srcCalendar.setTimeZone(toZone);
            srcCalendar.get(Calendar.HOUR_OF_DAY);
            return;
        }

        throw new IllegalArgumentException(
                "The 'srcCalendar' and 'srcCalendar.getTimeZone()'"
                        + " and 'toZone' can not be null.");

    }

}
