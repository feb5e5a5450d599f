/*
 * Stand-in for the licence-manager client's contract of a module's licence items.
 */
package com.beldatra.external.lm.client.interfaces;

import java.util.List;

public interface LicenseInterface {

	List<LicItemInfoWrap> getAllLicenseInfo();
}
