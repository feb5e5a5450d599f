/*
 * Lets a product push new licence content, either directly or through a dialog, with validators
 * registered and unregistered around it.
 */
package com.beldatra.external.sm.adapter.message;

/**
 * Licence update through the licence manager.
 */
public interface UpdateLicenseInterface {

	boolean updateLicense(String strLicenseContent);

	void registerValidateLicense(LicenseValidateInterface validator);

	void unRegisterValidateLicense(LicenseValidateInterface validator);

	boolean updateLicenseDialog();

	void closeUpdateLicenseDlg();
}
