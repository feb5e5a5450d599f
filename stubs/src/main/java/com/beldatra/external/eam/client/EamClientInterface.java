/*
 * Stand-in for the eam (element and alarm management) client module's interface: the server's
 * time zone and the DST rules of a network element.
 */
package com.beldatra.external.eam.client;

import java.util.TimeZone;

import com.beldatra.external.eam.client.util.timelocalization.EamGeneralDSTInfo;

public interface EamClientInterface {

	TimeZone getServerTimeZone();

	/** The DST rules of the NE's time zone, or null when it has no DST. */
	EamGeneralDSTInfo getDSTInfo(String neID);
}
