package com.beldatra.imap.security.data;

import com.beldatra.external.lm.client.interfaces.LicenseValidateInterface;

/**
 * LicenseValidateInterface 与 实体类转换的接口.
 *
 */
public class AdpLicenseValidateInterfaceImpl implements LicenseValidateInterface
{
    private com.beldatra.external.sm.adapter.message.LicenseValidateInterface productLicenseValidateInterface;

    public AdpLicenseValidateInterfaceImpl(
            com.beldatra.external.sm.adapter.message.LicenseValidateInterface productLicenseValidateInterface)
    {
        this.productLicenseValidateInterface = productLicenseValidateInterface;
    }

    /**
     * Delegates the content unchanged to the product validator.
     */
    public boolean validateLicense(String LicenseContent)
    {
        return productLicenseValidateInterface.validateLicense(LicenseContent);
    }
}
