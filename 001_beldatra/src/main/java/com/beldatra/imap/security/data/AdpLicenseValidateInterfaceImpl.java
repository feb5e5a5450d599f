/*
 * Forwards license validation to a product validator. Two adapters are equal exactly when they
 * wrap the same validator instance.
 */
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

    public boolean validateLicense(String LicenseContent)
    {
        // The product's answer is returned unchanged.
        return productLicenseValidateInterface.validateLicense(LicenseContent);
    }

    /** Adapters of the same product validator are equal, so unregistering finds the registered one. */
    public boolean equals(Object obj)
    {
        return obj instanceof AdpLicenseValidateInterfaceImpl
                && ((AdpLicenseValidateInterfaceImpl) obj).productLicenseValidateInterface == productLicenseValidateInterface;
    }

    public int hashCode()
    {
        // Uses the identity hash to match the identity comparison in equals, so equal adapters
        // always produce the same hash code.
        return System.identityHashCode(productLicenseValidateInterface);
    }
}
