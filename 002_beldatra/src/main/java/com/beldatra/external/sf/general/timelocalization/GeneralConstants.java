/*
 * Holds the zone ID that both time services pass to TimeZone.getTimeZone for GMT.
 */
package com.beldatra.external.sf.general.timelocalization;

public class GeneralConstants {
    /**
     * TIMEZONE_ID_GMT.
     */
    protected static final String TIMEZONE_ID_GMT = "GMT";
}
