/*
 * Stand-in for the licence-manager client's contract of a check of new licence content.
 */
package com.beldatra.external.lm.client.interfaces;

public interface LicenseValidateInterface {

	boolean validateLicense(String strLicenseContent);
}
