/*
 * Holds one daylight-saving rule set: an offset, the GeneralDayLightDate on which saving starts
 * and the one on which it ends. The default constructor fills in offset 60 with default April and
 * October dates. GeneralTimeInfoService.getDSTInfo instead fills each field from eam data through
 * the setters, and hasSameDSTInfo compares two sets field by field.
 */
package com.beldatra.external.sf.general.timelocalization;

public class GeneralDSTInfo {
    /**
     * dstOffset.
     */
    public static final int dstOffset = 60;

    /**
     * field offset.
     */
    private int offset;

    /**
     * field startDayLightDate.
     */
    private GeneralDayLightDate startDayLightDate;

    /**
     * field endDayLightDate.
     */
    private GeneralDayLightDate endDayLightDate;

    /**
     * default constructor of GeneralDSTInfo.
     */
    public GeneralDSTInfo() {
        // The offset is stored as given; GeneralTimeInfoService.inDST builds its rule only from
        // the start and end dates.
        offset = dstOffset;
        // Both defaults have type MM_DD, day 1 and time 01:01:00. They differ only in month, 4 for
        // the start and 10 for the end, with months counted from 1.
        startDayLightDate = GeneralDayLightDate.getStartDayLightDate();
        endDayLightDate = GeneralDayLightDate.getEndDayLightDate();
    }

    /**
     * @param offset int
     * @param startDayLightTimeDate GeneralDayLightDate
     * @param endDayLightTimeDate GeneralDayLightDate
     */
    public GeneralDSTInfo(int offset, GeneralDayLightDate startDayLightTimeDate,
            GeneralDayLightDate endDayLightTimeDate) {
        this.offset = offset;
        this.startDayLightDate = startDayLightTimeDate;
        this.endDayLightDate = endDayLightTimeDate;
    }

    /**
     * @param other GeneralDSTInfo
     * @return boolean
     */
    public boolean hasSameDSTInfo(GeneralDSTInfo other) {
        boolean hasSameDSTInfo = false;

        // Other and the start and end dates on both sides must be non-null. The sets match only
        // when the offset and all eight fields of both the start and end dates are equal.
        if ((offset == other.offset)
                && startDayLightDate.hasSameRules(other.getStartDayLightDate())
                && endDayLightDate.hasSameRules(other.getEndDayLightDate())) {
            hasSameDSTInfo = true;
        }

        return hasSameDSTInfo;
    }

    /**
     * @return int
     */
    public int getOffset() {
        return offset;
    }

    /**
     * @param offset int
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * @return GeneralDayLightDate
     */
    public GeneralDayLightDate getStartDayLightDate() {
        return startDayLightDate;
    }

    /**
     * @param startDayLightDate GeneralDayLightDate
     */
    public void setStartDayLightDate(GeneralDayLightDate startDayLightDate) {
        this.startDayLightDate = startDayLightDate;
    }

    /**
     * @return GeneralDayLightDate
     */
    public GeneralDayLightDate getEndDayLightDate() {
        return endDayLightDate;
    }

    /**
     * @param endDayLightDate GeneralDayLightDate
     */
    public void setEndDayLightDate(GeneralDayLightDate endDayLightDate) {
        this.endDayLightDate = endDayLightDate;
    }

}
