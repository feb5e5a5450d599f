/*
 * Stand-in for the eam module's DST info: the saving in minutes and the start and end rules.
 */
package com.beldatra.external.eam.client.util.timelocalization;

public class EamGeneralDSTInfo {

	private final int offset;

	private final EamGeneralDayLightDate startDayLightDate;

	private final EamGeneralDayLightDate endDayLightDate;

	public EamGeneralDSTInfo(int offset, EamGeneralDayLightDate start, EamGeneralDayLightDate end) {
		this.offset = offset;
		this.startDayLightDate = start;
		this.endDayLightDate = end;
	}

	public int getOffset() {
		return offset;
	}

	public EamGeneralDayLightDate getStartDayLightDate() {
		return startDayLightDate;
	}

	public EamGeneralDayLightDate getEndDayLightDate() {
		return endDayLightDate;
	}
}
