package com.beldatra.external.sf.general.timelocalization;

/**
 * A date and time as plain fields: month 1 to 12, offSet the DST offset in milliseconds.
 */
public class GeneralDateTimeType {
    public int year;

    public int month;

    public int day;

    public int hour;

    public int minute;

    public int second;

    public int offSet;
}
