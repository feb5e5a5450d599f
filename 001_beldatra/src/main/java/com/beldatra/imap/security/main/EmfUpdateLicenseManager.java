/*
 * Adapts the license-update interface onto the license manager module, which is fetched by name
 * from the user manager on first use and cached in a static field shared by all calls. Every
 * method repeats the same null check before delegating, so whichever method is called first does
 * the lookup. Validation callbacks are wrapped in a new adapter object on each register and
 * unregister call.
 */
package com.beldatra.imap.security.main;

import com.beldatra.external.sm.adapter.message.LicenseValidateInterface;
import com.beldatra.external.sm.adapter.message.UpdateLicenseInterface;
import com.beldatra.imap.security.data.AdpLicenseValidateInterfaceImpl;
import com.beldatra.lm.client.LicenseManager;

public class EmfUpdateLicenseManager implements UpdateLicenseInterface {
	private static EmfUpdateLicenseManager updateLicenseMInstance = null;
	private  static LicenseManager licenseManager = null;
	
	private EmfUpdateLicenseManager() {

	}

	public static EmfUpdateLicenseManager getInstance() {
		if (updateLicenseMInstance == null) {
			updateLicenseMInstance = new EmfUpdateLicenseManager();
		}
	
		return updateLicenseMInstance;
	}
	
	public boolean updateLicense(String strLicenseContent) {
		if( null == licenseManager){
			licenseManager = (LicenseManager)EmfUserManager.getInstance().getLocalModule("lm");
	}
			// Returns whatever the module's update interface reports; the license content is not
			// checked here.
			return licenseManager.getUpdateLicenseInterface().updateLicense(strLicenseContent);
		
	

	}
		@Override
		public void registerValidateLicense(LicenseValidateInterface validateInterface) {
			com.beldatra.external.lm.client.interfaces.LicenseValidateInterface adpLicenseValidateInterface = new AdpLicenseValidateInterfaceImpl(validateInterface);
			if( null == licenseManager){
				licenseManager = (LicenseManager)EmfUserManager.getInstance().getLocalModule("lm");
			}
			licenseManager.getUpdateLicenseInterface().registerValidateLicense(adpLicenseValidateInterface);
		}
		
		@Override
		public void unRegisterValidateLicense(LicenseValidateInterface validateInterface){
			// Unregister builds a fresh adapter rather than reusing the one made at registration,
			// so removal relies on how the module matches adapter instances.
			com.beldatra.external.lm.client.interfaces.LicenseValidateInterface adpLicenseValidateInterface = new AdpLicenseValidateInterfaceImpl(validateInterface);
			if( null == licenseManager){
				licenseManager = (LicenseManager)EmfUserManager.getInstance().getLocalModule("lm");
			}
			licenseManager.getUpdateLicenseInterface().unRegisterValidateLicense(adpLicenseValidateInterface);
		}

		@Override
		public boolean updateLicenseDialog() {
			if( null == licenseManager){
				licenseManager = (LicenseManager)EmfUserManager.getInstance().getLocalModule("lm");
			}	
			// The result comes straight from the module's dialog call.
			return licenseManager.getUpdateLicenseInterface().updateLicenseDialog();
		}

		@Override
		public void closeUpdateLicenseDlg() {
			if( null == licenseManager){
				licenseManager = (LicenseManager)EmfUserManager.getInstance().getLocalModule("lm");
			}	
			licenseManager.getUpdateLicenseInterface().closeUpdateLicenseDlg();
			
		}
	}
