/*
 * Adapts a LicenseInfo into the license client's LicItemInfoWrap shape so that the inherited
 * getDetailInfo can render detail text for it.
 */
package com.beldatra.external.sm.util;

import com.beldatra.external.lm.client.interfaces.LicItem;
import com.beldatra.external.lm.client.interfaces.LicItemInfo;
import com.beldatra.external.lm.client.interfaces.LicItemInfoWrap;
import com.beldatra.external.sm.adapter.message.LicenseInfo;

public class LicenseInfoWrap extends LicItemInfoWrap {
    private LicenseInfo licenseInfo;

    /**
     * Constructor function.
     * 
     * @param licenseInfo
     *            LicenseInfo.
     */
    public LicenseInfoWrap(LicenseInfo licenseInfo) {
        this.licenseInfo = licenseInfo;
        super.licItemInfo = new LicItemInfo();
        super.licItemInfo.name = licenseInfo.getLicenseName();
        super.licItemInfo.productName = licenseInfo.getLicenseProductName();
        super.licItemInfo.maxValue = licenseInfo.getLicenseMaxNum();
        super.licItemInfo.usedValue = licenseInfo.getLicenseUsedNum();
        // The item must exist before strItem and nItemType are set on it.
        super.licItemInfo.item = new LicItem();
        // Item text is fixed to "---" and beyond time to 0 rather than taken from the wrapped
        // info, so a CommonLicenseInfo's own item and feature are not carried over.
        super.licItemInfo.item.strItem = "---";
        super.licItemInfo.ulBeyondTime = 0;
        super.licItemInfo.item.nItemType = licenseInfo.getLicenseType();
    }

    @Override
    public String getDetailInfo() {
        return super.getDetailInfo();
    }
}
