/*
 * Adapts a product-side license interface to the license client's LicenseInterface. Each call to
 * getAllLicenseInfo fetches the product's records and copies each one into a new LicItemInfoWrap.
 * It holds no state beyond the wrapped interface.
 */
package com.beldatra.imap.security.data;

import com.beldatra.external.lm.client.interfaces.LicItem;
import com.beldatra.external.lm.client.interfaces.LicItemInfo;
import com.beldatra.external.lm.client.interfaces.LicItemInfoWrap;
import com.beldatra.external.lm.client.interfaces.LicenseInterface;
import com.beldatra.external.sm.adapter.message.LicenseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * LicenseInterface 的转换类
 * adapter中对应的LicenseInterface
 * 接口
 * </p>
 */
public class AdpLicenseInterfaceImpl implements LicenseInterface
{

    /**
     * The wrapped product interface; it is queried on every call and its results are not cached.
     */
    com.beldatra.external.sm.adapter.message.LicenseInterface licenseIntance;

    public AdpLicenseInterfaceImpl(com.beldatra.external.sm.adapter.message.LicenseInterface licenseIntance)
    {
        this.licenseIntance = licenseIntance;
    }

    @Override
    public synchronized List<LicItemInfoWrap> getAllLicenseInfo()
    {
        // A null list from the product yields an empty list rather than null.
        List<LicItemInfoWrap> licItemInfoWrapList = new ArrayList<LicItemInfoWrap>();
        List<LicenseInfo> licenseInfoList = licenseIntance.getAllLicenseInfo();
        if (licenseInfoList != null)
        {
            for (LicenseInfo licenseInfo : licenseInfoList)
            {
                LicItemInfoWrap licItemInfoWrap = new LicItemInfoWrap();
                licItemInfoWrap.licItemInfo = new LicItemInfo();
                licItemInfoWrap.licItemInfo.item = new LicItem();
                // The detail-display support flag is turned into 1 for supported and 0 otherwise.
                licItemInfoWrap.licItemInfo.hasDetail = licenseInfo.isSupportDetailInfoDisplay() ? 1 : 0;
                licItemInfoWrap.licItemInfo.item.nItemType = licenseInfo.getLicenseType();
                licItemInfoWrap.licItemInfo.name = licenseInfo.getLicenseName();
                licItemInfoWrap.licItemInfo.productName = licenseInfo.getLicenseProductName();
                licItemInfoWrap.licItemInfo.usedValue = licenseInfo.getLicenseUsedNum();
                licItemInfoWrap.licItemInfo.maxValue = licenseInfo.getLicenseMaxNum();
                licItemInfoWrapList.add(licItemInfoWrap);
            }
        }
        return licItemInfoWrapList;
    }
}
