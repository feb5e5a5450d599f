package com.beldatra.external.sf.general.timelocalization;

/**
 * One DST transition rule. The day-light type decides which fields inDST reads: MM_DD uses month
 * and day; MM_WW_DD uses month, week of month and day of week; DATE_WEEK uses month, day and day
 * of week. Hour, minute and second always give the time of day.
 */
public class GeneralDayLightDate {
    /**
     * TL_DAYLIGHT_SAVING_TIME_TYPE_MM_DD.
     */
    public static final int TL_DAYLIGHT_SAVING_TIME_TYPE_MM_DD = 0;

    /**
     * TL_DAYLIGHT_SAVING_TIME_TYPE_MM_WW_DD.
     */
    public static final int TL_DAYLIGHT_SAVING_TIME_TYPE_MM_WW_DD = 1;

    /**
     * TL_DAYLIGHT_SAVING_TIME_TYPE_DATE_WEEK.
     */
    public static final int TL_DAYLIGHT_SAVING_TIME_TYPE_DATE_WEEK = 2;
    
    /**
     * TL_DAYLIGHT_SAVING_TIME_STARTMONTH.
     */
    public static final int TL_DAYLIGHT_SAVING_TIME_STARTMONTH = 4;
    
    /**
     * TL_DAYLIGHT_SAVING_TIME_ENDMONTH.
     */
    public static final int TL_DAYLIGHT_SAVING_TIME_ENDMONTH = 10;
    
    /**
     * default_int.
     */
    public static final int default_int = 1;
    
    /**
     * default_second.
     */
    public static final int default_second = 0;
    
    /**
     * field g_iDayLightType.
     */
    private int g_iDayLightType;

    /**
     * field g_iDayOfWeek.
     */
    private int g_iDayOfWeek;

    /**
     * field g_iHour.
     */
    private int g_iHour;

    /**
     * field g_iMinute.
     */
    private int g_iMinute;

    /**
     * field g_iMonth.
     */
    private int g_iMonth;

    /**
     * field g_iDay.
     */
    private int g_iDay;

    /**
     * field g_iSecond.
     */
    private int g_iSecond;

    /**
     * field g_iWeekOfMonth.
     */
    private int g_iWeekOfMonth;

    /**
     * default constructor of GeneralDayLightDate.
     */
    public GeneralDayLightDate() {
        // With these defaults an instance reads as type MM_DD, month 1, day 1, 01:01:00.
        g_iDayLightType = TL_DAYLIGHT_SAVING_TIME_TYPE_MM_DD;
        g_iDayOfWeek = default_int;
        g_iHour = default_int;
        g_iMinute = default_int;
        g_iMonth = default_int;
        g_iDay = default_int;
        g_iSecond = default_second;
        g_iWeekOfMonth = default_int;
    }

    /**
     * @return GeneralDayLightDate
     */
    public static GeneralDayLightDate getStartDayLightDate() {
        GeneralDayLightDate start = new GeneralDayLightDate();
        // Months count from 1 here (April); inDST turns them into SimpleTimeZone's months from 0.
        start.setG_iMonth(TL_DAYLIGHT_SAVING_TIME_STARTMONTH);
        return start;
    }
    
    /**
     * @return GeneralDayLightDate
     */
    public static GeneralDayLightDate getEndDayLightDate() {
        GeneralDayLightDate end = new GeneralDayLightDate();
        end.setG_iMonth(TL_DAYLIGHT_SAVING_TIME_ENDMONTH);
        return end;
    }
    
    //CHECKSTYLE:OFF
    /**
     * @param g_iDayLightType 
     * int
     * @param g_iMonth 
     * int
     * @param g_iDay 
     * int
     * @param g_iWeekOfMonth 
     * int
     * @param g_iDayOfWeek 
     * int
     * @param g_iHour 
     * int
     * @param g_iMinute
     * int
     * @param g_iSecond
     *  int
     */
    public GeneralDayLightDate(int g_iDayLightType, int g_iMonth, int g_iDay, int g_iWeekOfMonth,
            int g_iDayOfWeek, int g_iHour, int g_iMinute, int g_iSecond) {
        // No range checks are made, so any int is stored as given.
        this.g_iDayLightType = g_iDayLightType;
        this.g_iMonth = g_iMonth;
        this.g_iDay = g_iDay;
        this.g_iWeekOfMonth = g_iWeekOfMonth;
        this.g_iDayOfWeek = g_iDayOfWeek;
        this.g_iHour = g_iHour;
        this.g_iMinute = g_iMinute;
        this.g_iSecond = g_iSecond;
    }

    //CHECKSTYLE:ON
    /**
     * @param other GeneralDayLightDate
     * @return boolean
     */
    public boolean hasSameRules(GeneralDayLightDate other) {
        boolean hasSameRules = false;

        // All eight fields are compared, including those the type does not use. Two rules with the
        // same effect but different unused fields are unequal. A null argument throws
        // NullPointerException.
        if ((getG_iDayLightType() == other.getG_iDayLightType())
                && (getG_iDay() == other.getG_iDay())
                && (getG_iDayOfWeek() == other.getG_iDayOfWeek())
                && (getG_iHour() == other.getG_iHour())
                && (getG_iMinute() == other.getG_iMinute())
                && (getG_iMonth() == other.getG_iMonth())
                && (getG_iSecond() == other.getG_iSecond())
                && (getG_iWeekOfMonth() == other.getG_iWeekOfMonth())) {
            hasSameRules = true;
        }

        return hasSameRules;
    }

    /**
     * @return int
     */
    public int getG_iDayLightType() {
        return g_iDayLightType;
    }

    /**
     * @param dayLightType int
     */
    public void setG_iDayLightType(int dayLightType) {
        g_iDayLightType = dayLightType;
    }

    /**
     * @return int
     */
    public int getG_iDayOfWeek() {
        return g_iDayOfWeek;
    }

    /**
     * @param dayOfWeek int
     */
    public void setG_iDayOfWeek(int dayOfWeek) {
        g_iDayOfWeek = dayOfWeek;
    }

    /**
     * @return int
     */
    public int getG_iHour() {
        return g_iHour;
    }

    /**
     * @param hour int
     */
    public void setG_iHour(int hour) {
        g_iHour = hour;
    }

    /**
     * @return int
     */
    public int getG_iMinute() {
        return g_iMinute;
    }

    /**
     * @param minute int
     */
    public void setG_iMinute(int minute) {
        g_iMinute = minute;
    }

    /**
     * @return int
     */
    public int getG_iMonth() {
        return g_iMonth;
    }

    /**
     * @param month int
     */
    public void setG_iMonth(int month) {
        g_iMonth = month;
    }

    /**
     * @return int
     */
    public int getG_iDay() {
        return g_iDay;
    }

    /**
     * @param day int
     */
    public void setG_iDay(int day) {
        g_iDay = day;
    }

    /**
     * @return int
     */
    public int getG_iSecond() {
        return g_iSecond;
    }

    /**
     * @param second int
     */
    public void setG_iSecond(int second) {
        g_iSecond = second;
    }

    /**
     * @return int
     */
    public int getG_iWeekOfMonth() {
        return g_iWeekOfMonth;
    }

    /**
     * @param weekOfMonth int
     */
    public void setG_iWeekOfMonth(int weekOfMonth) {
        g_iWeekOfMonth = weekOfMonth;
    }

   
}
