/*
 * Converts the eam client's daylight-saving date into a GeneralDayLightDate by copying its eight
 * rule fields one for one. GeneralTimeInfoService.getDSTInfo uses this for both the start and the
 * end date.
 */
package com.beldatra.external.sf.general;

import com.beldatra.external.eam.client.util.timelocalization.EamGeneralDayLightDate;
import com.beldatra.external.sf.general.timelocalization.GeneralDayLightDate;

public abstract class GeneralCommonUtils {
    /**
     * EamGeneralDayLightDate convertEam2GeneralDayLightDate.
     * 
     * @param eamDayLightDate
     *            EamGeneralDayLightDate
     * @return GeneralDayLightDate
     */
    public static GeneralDayLightDate convertEam2GeneralDayLightDate(
            EamGeneralDayLightDate eamDayLightDate) {
        // A null input gives null, so a GeneralDSTInfo filled through this method can hold null
        // start or end dates.
        if (eamDayLightDate == null) {
            return null;
        }

        return new GeneralDayLightDate(eamDayLightDate
                .getG_iDayLightType(), eamDayLightDate.getG_iMonth(), eamDayLightDate
                .getG_iDay(), eamDayLightDate.getG_iWeekOfMonth(), eamDayLightDate
                .getG_iDayOfWeek(), eamDayLightDate.getG_iHour(),
                eamDayLightDate.getG_iMinute(), eamDayLightDate.getG_iSecond());
    }
}
