/*
 * Stand-in for the licence-manager client module ("lm"). It ALWAYS refuses: no item is licensed
 * (getLicenseInfo gives null, the licence list is empty), no module's licences are taken on
 * (registerLicense gives false) and no update is accepted (the registered validators still see
 * the content, then updateLicense gives false). Nothing can make it grant.
 */
package com.beldatra.lm.client;

import java.util.ArrayList;
import java.util.List;

import com.beldatra.external.lm.client.interfaces.LicItemInfoWrap;
import com.beldatra.external.lm.client.interfaces.LicenseInterface;
import com.beldatra.external.lm.client.interfaces.LicenseValidateInterface;
import com.beldatra.iview.framework.modulemanagement.BaseModule;
import com.beldatra.iview.framework.modulemanagement.ModuleManager;

public class LicenseManager extends BaseModule {

	private static LicenseManager licenseMgr;

	private final List<LicenseValidateInterface> validators = new ArrayList<LicenseValidateInterface>();

	public LicenseManager(ModuleManager moduleManager) {
		super(moduleManager);
		licenseMgr = this;
	}

	public static String getLicenseModuleName() {
		return "lm";
	}

	public static LicenseManager getLicenseMgr() {
		return licenseMgr;
	}

	public String getModuleName() {
		return getLicenseModuleName();
	}

	/** Null: no item is licensed. */
	public LicItemInfoWrap getLicenseInfo(String feature, String item) {
		return null;
	}

	public List<LicItemInfoWrap> getIMAPLicenseInfo() {
		return new ArrayList<LicItemInfoWrap>();
	}

	public boolean registerLicense(LicenseInterface license) {
		return false;
	}

	public boolean unRegisterLicense(LicenseInterface license) {
		return false;
	}

	/** The update service is this module. */
	public LicenseManager getUpdateLicenseInterface() {
		return this;
	}

	/** The validators are asked; the update is refused whatever they say. */
	public synchronized boolean updateLicense(String strLicenseContent) {
		for (LicenseValidateInterface v : validators) {
			v.validateLicense(strLicenseContent);
		}
		return false;
	}

	public synchronized void registerValidateLicense(LicenseValidateInterface validator) {
		validators.add(validator);
	}

	public synchronized void unRegisterValidateLicense(LicenseValidateInterface validator) {
		validators.remove(validator);
	}


	/** No update dialog: nothing can be updated. */
	public boolean updateLicenseDialog() {
		return false;
	}

	public void closeUpdateLicenseDlg() {
	}
}
