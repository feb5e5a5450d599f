/*
 * Builds the security module's license list by reading each license item from the license manager
 * client. For every item it copies the type, name, feature, item, product, used and max counts and
 * detail flag into a CommonLicenseInfo. Any exception while fetching or copying is logged and
 * yields null rather than a partial list.
 */
package com.beldatra.external.sm.util;

import com.beldatra.lm.client.LicenseManager;
import com.beldatra.external.lm.client.interfaces.LicItemInfoWrap;
import com.beldatra.external.sm.adapter.message.LicenseInterface;
import com.beldatra.iview.util.log.IviewLogger;

import java.util.ArrayList;
import java.util.List;

public class EmfSecurityLicenseUtil implements LicenseInterface {

    private static IviewLogger log = TraceProxy.getLogger(EmfSecurityLicenseUtil.class);

    /**
     * get all license information.
     * 
     * @return List. list of LicenseInfo.
     */
    @Override
    public List<CommonLicenseInfo> getAllLicenseInfo() {
        List<CommonLicenseInfo> allLicenseInfo = new ArrayList<CommonLicenseInfo>();
        try {
            List<LicItemInfoWrap> licInfoList = LicenseManager.getLicenseMgr().getIMAPLicenseInfo();
            for (LicItemInfoWrap item : licInfoList) {
                CommonLicenseInfo info = new CommonLicenseInfo(item.licItemInfo.item.nItemType, item.licItemInfo.name);
                info.setFeature(item.licItemInfo.item.strFeature);
                info.setItem(item.licItemInfo.item.strItem);

                info.setLicenseProductName(item.licItemInfo.productName);
                info.setLicenseUsedNum(item.licItemInfo.usedValue);
                info.setLicenseMaxNum(item.licItemInfo.maxValue);
                // The client reports detail support as an int; only 1 lets
                // CommonLicenseInfo.getDetailInfo build detail text.
                info.setSupportDetailInfoDisplay(item.licItemInfo.hasDetail == 1);
                allLicenseInfo.add(info);
            }
        } catch (Exception e) {
            log.error("get license info failure!");
            // A null list from the client also fails in the loop and ends here.
            return null;
        }
        return allLicenseInfo;
    }

}
