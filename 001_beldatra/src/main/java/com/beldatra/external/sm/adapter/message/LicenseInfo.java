/*
 * Carries one licence item as a plain data holder. Type and name are fixed by the constructor;
 * product name, maximum, used count and the detail flag are filled in afterwards through setters.
 */
package com.beldatra.external.sm.adapter.message;

/**
 * One licence item of a product: type, name, product, maximum and used amount, and whether it
 * has a detail text.
 */
public class LicenseInfo {

	private int m_iLicenseType;

	private String m_strLicenseName;

	private String m_strLicenseProductName;

	/**
	 * The maximum and used counts are stored as given; nothing here ties one to the other.
	 */
	private long m_lLicenseMaxNum;

	private long m_lLicenseUsedNum;

	private boolean m_bSupportDetailInfoDisplay;

	/**
	 * Until the setters run, the product name is null, both counts are 0 and the detail flag is
	 * false.
	 */
	public LicenseInfo(int iLicenseType, String strLicenseName) {
		m_iLicenseType = iLicenseType;
		m_strLicenseName = strLicenseName;
	}

	public int getLicenseType() {
		return m_iLicenseType;
	}

	public String getLicenseName() {
		return m_strLicenseName;
	}

	public String getLicenseProductName() {
		return m_strLicenseProductName;
	}

	public void setLicenseProductName(String strLicenseProductName) {
		m_strLicenseProductName = strLicenseProductName;
	}

	public long getLicenseMaxNum() {
		return m_lLicenseMaxNum;
	}

	public void setLicenseMaxNum(long lLicenseMaxNum) {
		m_lLicenseMaxNum = lLicenseMaxNum;
	}

	public long getLicenseUsedNum() {
		return m_lLicenseUsedNum;
	}

	public void setLicenseUsedNum(long lLicenseUsedNum) {
		m_lLicenseUsedNum = lLicenseUsedNum;
	}

	public boolean isSupportDetailInfoDisplay() {
		return m_bSupportDetailInfoDisplay;
	}

	public void setSupportDetailInfoDisplay(boolean bSupportDetailInfoDisplay) {
		m_bSupportDetailInfoDisplay = bSupportDetailInfoDisplay;
	}
}
