package com.beldatra.external.sm.adapter.message;

/**
 * A product's check of new licence content before the licence manager accepts it.
 */
public interface LicenseValidateInterface {

	boolean validateLicense(String strLicenseContent);
}
