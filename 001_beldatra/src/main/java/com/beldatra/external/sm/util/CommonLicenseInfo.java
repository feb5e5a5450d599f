package com.beldatra.external.sm.util;

import com.beldatra.external.sm.adapter.message.LicenseInfo;

public class CommonLicenseInfo extends LicenseInfo {

    private String feature;
    private String item;

    /**
     * @param licenseType
     *            int used for identity license.
     * @param licenseName
     *            String remark for license.
     */
    public CommonLicenseInfo(int licenseType, String licenseName) {
        super(licenseType, licenseName);
    }

    /**
     * @return String Return the feature.
     */
    public String getFeature() {
        return feature;
    }

    /**
     * @param feature
     *            The feature to set.
     */
    public void setFeature(String feature) {
        this.feature = feature;
    }

    /**
     * @return String Return the item.
     */
    public String getItem() {
        return item;
    }

    /**
     * @param item
     *            The item to set.
     */
    public void setItem(String item) {
        this.item = item;
    }

    /**
     * get detail information according to this.
     *
     * @return detail information.
     */
    public String getDetailInfo() {
        // Returns null, not an empty string, when detail display is not supported, so callers must
        // check for null.
        String detailInfo = null;
        if (isSupportDetailInfoDisplay()) {
            // The wrapper copies only name, product name, counts and type, so the feature and item
            // set on this object are not passed into the detail text.
            LicenseInfoWrap wrap = new LicenseInfoWrap(this);
            detailInfo = wrap.getDetailInfo();
        }
        return detailInfo;
    }

}
