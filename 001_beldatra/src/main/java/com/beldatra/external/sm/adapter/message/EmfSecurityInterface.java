/*
 * Declares what other modules ask of the security adapter: right and manageability checks, session
 * and user lookups, operation-result display, licence registration and user-change listeners.
 * Several checks come as a single and an array overload. Their return types do not always match:
 * the array form of checkUserManagable returns int codes, while its single form returns a boolean.
 * Listeners and licences are attached and detached through matching add/remove and
 * register/unRegister pairs.
 */
package com.beldatra.external.sm.adapter.message;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;

import com.beldatra.imap.ssl.tools.DescContainer;

/**
 * The security adapter's services to the other modules (module
 * "com.beldatra.adapter.message.sm"): right checks, user and session queries, licences,
 * operation-result display and user-change listeners.
 */
public interface EmfSecurityInterface {

	boolean isU2000Mode();

	boolean checkCommandAreaDesc(DescContainer objDesc);

	boolean[] checkCommandAreaDesc(DescContainer[] objDescs);

	boolean checkUserManagable(String strResID);

	/**
	 * Returns int codes rather than the booleans of the single-ID overload. What each code means
	 * is up to the implementation.
	 */
	int[] checkUserManagable(String[] strResIDArray);

	boolean checkUserSOManagedForTopo(String strResID);

	/**
	 * Unlike checkUserManagable, this variant answers with an int code even for a single resource.
	 */
	int checkRTUserManagable(String strResID);

	int[] checkRTUserManagable(String[] strResIDList);

	boolean checkSecurityRight(int iCmdID);

	/**
	 * This form names the object by type, subtype and ID. The overload below takes only the
	 * command.
	 */
	boolean checkUserOperation(int objectTypeID, int objectSubtypeID, String objectID, int cmdID);

	boolean checkUserOperation(int cmdID);

	boolean isSubmapManagable(String strSubmapID);

	void displayOperateResult(Component parent, int iCmdCode, int iErrorCode);

	void displayOperateResult(int iCmdCode, int iErrorCode);

	void displayOperateResultEx(Component parent, int iMainType, int iSubType, int iCmdCode, int iErrorCode);

	String getCmdInfo(int iMainType, int iSubType, int iCmdCode);

	String getErrorInfo(String strErrorCode);

	Object[] getSecurityInfo();

	String getServerIP();

	int getProxyPort();

	String getUserNameById(int userID);

	String getUsername();

	int getUserID();

	int getSessionID();

	LoginMode getloginMode();

	boolean isUserInGroup(int iGroupID);

	void setUserDefinedSetAction(int iSpecGroupID, ActionListener actionListener);

	UpdateLicenseInterface getUpdateLicenseInterface();

	boolean registerLicense(LicenseInterface licenseIntance);

	boolean unRegisterLicense(LicenseInterface licenseIntance);

	void refreshStatus(String name, String value);

	void printMessage(String s);

	LicenseInfo getLicenseInfo(String feature, String item);

	boolean isSingleUserMode();

	Map<String, BigInteger> getAllUserInfo(boolean bNeedCheckRight);

	int isCurUserHasAllMngRight();

	boolean isHaveResoureMangerRight(int nUserID, String strResID);

	void startUserManagerFrm();

	boolean isAdmin(int userID);

	String getCertificatePath();

	int getOvertimeParam(String strLevel);

	boolean isAdminUserGroup();

	int checkLogicResManagable(String strLogResID);

	int checkResGroupManagable(String strResGroup);

	void addUserChangeListener(IUserChangeListener l);

	/**
	 * Undoes addUserChangeListener for the same listener object.
	 */
	void removeUserChangeListener(IUserChangeListener l);

	BigInteger[] getUserIdByName(String userName);

	void exitTerminal(String strMessage);

	int[] getDefaultGroupIDs();

	int getSuperGroupID();

	UserGroupInfo getUserGroupInfo(int userGroupID, int flag, boolean needCheckRight);

	List<BigInteger> getUserListByCmd(int cmdID);
}
