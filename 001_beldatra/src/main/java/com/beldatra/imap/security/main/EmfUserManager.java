/*
 * Answers permission, resource-management, user, session and license questions for client modules
 * by delegating to the security module, the AdpCheckRight cache and RPC calls. initialize must run
 * first, because it loads the current user's rights and the three static operator tables that
 * every command check consults. Command checks try four answers in turn: administrators are
 * granted at once, then a cached per-command result, then local table rules, and a server right
 * check only for the cases that remain. stop clears caches, the resource interface and listeners,
 * and timers, so a later initialize and addUserChangeListener can register them again.
 */
package com.beldatra.imap.security.main;

import com.beldatra.external.general.adapter.message.EmfProductResourceIDConvert;
import com.beldatra.external.lm.client.interfaces.LicItemInfoWrap;
import com.beldatra.external.sm.adapter.message.EmfSecurityInterface;
import com.beldatra.external.sm.adapter.message.IUserChangeListener;
import com.beldatra.external.sm.adapter.message.LicenseInfo;
import com.beldatra.external.sm.adapter.message.LicenseInterface;
import com.beldatra.external.sm.adapter.message.LoginMode;
import com.beldatra.external.sm.adapter.message.UpdateLicenseInterface;
import com.beldatra.external.sm.client.base.common.model.UserInfo;
import com.beldatra.external.sm.client.mgr.datasource.entity.info.common.UserGroupInfo;
import com.beldatra.external.sm.util.EmfSecLogCommonUtil;
import com.beldatra.external.sm.util.EmfSecurityRes;
import com.beldatra.external.sm.util.EmfSecurityUtil;
import com.beldatra.external.sm.util.ExternalMethodInvoker;
import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.external.topo.adapter.message.EmfResUpdateInterface;
import com.beldatra.external.topo.adapter.message.EmfTopoResInterface;
import com.beldatra.imap.security.checkright.RightInfo;
import com.beldatra.imap.security.checkright.cache.RightCache;
import com.beldatra.imap.security.checkright.cache.RightTimer;
import com.beldatra.imap.security.checkright.cache.SetRightCache;
import com.beldatra.imap.security.data.AdpCheckRight;
import com.beldatra.imap.security.data.EmfSecurityLicenseManager;
import com.beldatra.imap.security.data.UserChangedListenerImpl;
import com.beldatra.imap.security.data.res.CopySubResManager;
import com.beldatra.imap.security.event.SMEventHandlerRegister;
import com.beldatra.imap.security.event.handers.UserAddOrDelHandler;
import com.beldatra.imap.security.util.EmfSecurityConstant;
import com.beldatra.imap.security.util.ExternalMethodImpl;
import com.beldatra.imap.security.util.GlobalUtil;
import com.beldatra.imap.security.util.RpcInvoker;
import com.beldatra.imap.ssl.tools.DescContainer;
import com.beldatra.iview.communicate.CommManager;
import com.beldatra.iview.framework.Main;
import com.beldatra.iview.framework.modulemanagement.BaseModule;
import com.beldatra.iview.framework.modulemanagement.ModuleManagementException;
import com.beldatra.iview.framework.modulemanagement.ModuleManager;
import com.beldatra.iview.framework.pluginmanagement.PluginResourceManager;
import com.beldatra.iview.framework.util.FrameworkUtilities;
import com.beldatra.iview.util.OptionPane;
import com.beldatra.iview.util.log.IviewLogger;
import com.beldatra.lm.client.LicenseManager;
import com.beldatra.sm.client.base.SecurityBaseModule;
import com.beldatra.external.sm.client.base.SessionService;
import com.beldatra.sm.client.base.adapt.UserChangedListenerHandler;
import com.beldatra.sm.client.base.product.interfaces.ICheckCommandAreaDesc;
import com.beldatra.sm.client.mgr.SecurityManagerProxy;
import com.beldatra.sm.client.mgr.SecurityModule;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This module encapsulates some interfaces of security management, business 
 * modules can call these interfaces to implement user management functions.
 */
public class EmfUserManager extends BaseModule implements
		EmfSecurityInterface,EmfResUpdateInterface,ICheckCommandAreaDesc {

	/**
	 * Shared by all instances and by the static getResourceInterface, which runs before any
	 * instance field could be used.
	 */
	private static IviewLogger logger =  TraceProxy.getLogger(EmfUserManager.class);
	
	public static final ResourceBundle RES = PluginResourceManager.getResourceBundleFromPropertyFile("com.beldatra.adapter.message.sm", "Res");
        	
	/**
	 * Root object IDs in the new and old formats; checkOperationRightSpecial skips the
	 * resource-management check for either, and turns an empty object ID into the old form.
	 */
	public static final String OMC_OBJECT_ID = "NE=1";

	public static final String OMC_OBJECT_ID_OLD = "1";
	
	public static final int USERGROUP_AND_USER_RELATION_HANDLER = 3;
	
	/**
	 * Name of the local module that handles authentication; getloginMode and initialize look it up
	 * to reach the session manager and to register this module as the command-area checker.
	 */
	private static final String AUTHENTICATIONMODULENAME = "authentication";
	
	/** Server IP Address */
	private String m_szServerIP = null;

	/** Server port */
	private int m_iServerPort;

	/**
	 * Kept as null by the code shown here.
	 */
	public CommManager commManager = null;
	
	/**
	 * Set by the constructor, so getInstance and getResourceInterface return or use null until a
	 * module has been built.
	 */
	private static EmfUserManager _instance = null;
	
	/**
	 * Created lazily by getResourceInterface and reset to null by stop.
	 */
	private static EmfTopoResInterface topoResInterface = null;

	private static EmfSecurityLicenseManager m_licenseManager = new EmfSecurityLicenseManager();
	
	/**
	 * Maps a command ID to the [objectType, objectSubtype] pairs whose rights must be checked for
	 * that command; replaced by the server's table in initialize for non-admin users.
	 */
	private static Map<Integer,ArrayList<int[]>> operatorTable = new HashMap<Integer,ArrayList<int[]>>();
	
	/**
	 * no need check right of the operator;
	 */
	private static Map<Integer,ArrayList<int[]>> unRightCheckOperatorTable = new HashMap<Integer,ArrayList<int[]>>();
	
	/**
	 * need check admin right of the operator;
	 */
	private static Set<Integer> adminRightCheckOperatorTable = new HashSet<Integer>();
	
	/**
	 * Maps a timeout level name to a number string; getOvertimeParam parses it and uses 60000 when
	 * the entry is absent or cannot be read.
	 */
	private Hashtable<String, String> htOvertimeParam = new Hashtable<String, String>();

    /**
     * Registers the external-method implementation here so that helpers calling
     * ExternalMethodInvoker work as soon as the module exists.
     */
    public EmfUserManager(ModuleManager moduleMgr) throws ModuleManagementException {
        super(moduleMgr);
        // The newest instance replaces any earlier one as the shared singleton.
        _instance = this;
        ExternalMethodInvoker.setIExternalMathed(new ExternalMethodImpl());
    }
    
    public static EmfUserManager getInstance(){
    	return _instance;
    }
    
    public EmfSecurityLicenseManager getLicenseManager()
    {
    	return m_licenseManager;
    }

    /**
     * Finds the resource module lazily and registers this module as its update handler, so a
     * resource change reaches processResUpdateEvent.
     */
    public static EmfTopoResInterface getResourceInterface(){
    	if(topoResInterface == null){
    		try{
    			logger.trace("Registration information resources change notification interface registerResUpdateHandler");
    			topoResInterface = (EmfTopoResInterface)_instance.getLocalReference("com.beldatra.adapter.message.resource");
    			// If the lookup or the registration throws, the field may already hold the
    			// reference, and the error is only traced; the next call retries only while the
    			// field is still null.
    			topoResInterface.registerResUpdateHandler(_instance);
    		}catch(Exception e){
    			logger.trace("topoResInterface init failure!");
    		}
    	}
    	return topoResInterface;
    }
    
	public void stop(){
		
		// Drops cached command results so that rights are read again after the module restarts.
		AdpCheckRight.getInstance().clearRightCache();
		
		// Forces getResourceInterface to look up and register again on its next call.
		topoResInterface = null;
		
		if(productUserChangedListenerMgr!=null){
			//remove the User Listener
			UserChangedListenerHandler.getInstance().removeUserChangedListener();
			productUserChangedListenerMgr.removeAllListener();
			// The next addUserChangeListener registers a new aggregate listener.
			productUserChangedListenerMgr = null;
		}
		
		// The timer stops refreshing the right caches; listeners are removed first so no refresh
		// runs on caches being discarded.
		if(rightTimer != null){
			rightTimer.removeRightTimerListener();
			rightTimer.stop();
			rightTimer = null;
		}
	}
	
	public void processResUpdateEvent(int iEventType, Object oMsg){
		// nothing to do
	}

	/**
	 * Get Main Frame
	 * 
	 * @return Main Frame
	 */
	public static JFrame getMainFrame() {
		return FrameworkUtilities.getMainFrame();
	}
	
	public String getModuleName() {
		return "com.beldatra.adapter.message.sm";
	}
	
	/**
	 * Steps must run in this order: the user's right info has to be loaded before
	 * isAdminOrAdminGroupUser is asked, and the tables have to be loaded before the timer starts
	 * refreshing cached results.
	 */
	public void initialize() {

		try {
			// A missing or bad server address is only traced; initialization goes on with the
			// defaults.
			getMDPServerIPPort();
		} catch (Exception e) {
			logger.trace("initialize CommManager is failure!");
		}
		htOvertimeParam = EmfSecurityConstant.getOvertimeParam();
		
		
		AdpCheckRight.getInstance().getUserRightInfo();
		
		SMEventHandlerRegister.register();
		
		// Administrators pass every command check at its start, so the operator tables are fetched
		// only for other users.
		if (!AdpCheckRight.getInstance().isAdminOrAdminGroupUser()) {
			// the admin group no need to check right, so the code doesnt need to load the table.
			Object[] tables = RpcInvoker.getInstance().getAllRightOperatorTable();
			// With no answer the tables keep the values they had before, which are empty at first
			// start, so unlisted commands fall to the default grant in checkUserOperation(int,
			// int).
			if (tables == null) {
				logger.info("the operator table is null");
			} else {
				// The server returns three tables in a fixed order: the checked operators, the
				// unchecked operators and the admin-only command IDs.
				operatorTable = (Map<Integer,ArrayList<int[]>>)tables[0];
				unRightCheckOperatorTable = (Map<Integer,ArrayList<int[]>>)tables[1];
				adminRightCheckOperatorTable = (Set<Integer>)tables[2];
			}
		}
		
		SecurityBaseModule securityBase = (SecurityBaseModule) getLocalModule(AUTHENTICATIONMODULENAME);
		// From here on the authentication module asks this module to decide each command area
		// through checkCommandAreaDesc.
		securityBase.registerMsgAdpCheckCommandAreaDesc(this);
		
		SecurityModule securityManager = (SecurityModule) getLocalModule("securitymanager");
		securityManager.dataSource().getIntfMgr().setCopySubResIntf(CopySubResManager.getInstance());
		
		// The timer periodically notifies both right caches, the set cache and the right cache, so
		// their stored results are refreshed.
		this.rightTimer = new RightTimer();
		this.rightTimer.addRightTimerListener(SetRightCache.getInstance());
		this.rightTimer.addRightTimerListener(RightCache.getInstance());
		this.rightTimer.startTimer();
	}
	
	private RightTimer rightTimer = null;
	
	/**
	 * A failed RPC is logged and read as not in that mode.
	 */
	public boolean isU2000Mode() {
		try {
			return RpcInvoker.getInstance().isU2000Mode();
		} catch (Exception e) {
			logger.error("get U2000Mode error.", e);
			return false;
		}
	}
	
	/**
	 * A descriptor without an operationID is denied; command 0 is always allowed; other IDs go
	 * through the cached check, and a non-numeric ID makes Integer.valueOf throw.
	 */
	public boolean checkCommandAreaDesc(DescContainer objDesc) {

		String operationID = objDesc.getParasItemValue("operationID");			
		if (operationID != null) {
			if (AdpCheckRight.getInstance().isAdminOrAdminGroupUser()) {
				return true;
			}
			int cmdID = Integer.valueOf(operationID);
			if (cmdID == 0) {
				return true;
			}
			return checkUserOperation(cmdID);
		}
		return false;
	}
	
	/**
	 * Batch form of the single check that sends one server request for every command not yet
	 * cached. An empty array gives null, not an empty result.
	 */
	public boolean[] checkCommandAreaDesc(DescContainer[] objDescs){
		int len = objDescs.length;
		// Maps each command ID to -1 (undecided), 0 (deny) or 1 (allow); repeated IDs share one
		// entry and so one answer.
		Map<Integer, Integer> cmdIdNResultMap = new HashMap<Integer, Integer>();
		if(len == 0){
			return null;
		}
		boolean result[] = new boolean[len];
		
		if (AdpCheckRight.getInstance().isAdminOrAdminGroupUser()) {
			for(int i=0;i<len;i++){
				result[i] = true;
			}
			return result;
		}
		
		int[] cmdIDs = new int[len];
		boolean isNeedContinue = false;
		for(int i=0;i<len;i++){
			String operationID = objDescs[i].getParasItemValue("operationID");
			if (operationID != null) {
				int cmdID = Integer.valueOf(operationID);
				// Starts as undecided; the steps below settle it from command 0, from the cache,
				// or leave it for the batch check.
				cmdIdNResultMap.put(cmdID, -1);
				cmdIDs[i] = cmdID;
				if (cmdID == 0) {
					cmdIdNResultMap.put(cmdID, 1);
				} else {
					if (AdpCheckRight.getInstance().isExist(cmdID)) { //check whether exist the cmdID in the cache
						boolean hasRight = AdpCheckRight.getInstance().getCheckResult(cmdID);
						cmdIdNResultMap.put(cmdID, hasRight?1:0);
					} else {
						isNeedContinue = true;
					}
				}
			} else {
				cmdIDs[i] = -1; // never granted, as in checkCommandAreaDesc(DescContainer)
			}
		}
		// The server is asked only when at least one command was missing from the cache.
		if (isNeedContinue) {
			batchCheckUserOperation(cmdIdNResultMap);
		}
		
		// Saves every answer, fresh or cached, back into the cache for the next check.
		AdpCheckRight.getInstance().addCheckResult(cmdIdNResultMap);
		
		Integer res = null;
		// Example: operation IDs "0", "17" and none give cmdIDs [0, 17, -1]; with 17 granted, the
		// result is [true, true, false]. Any entry still -1, such as after a failed server call,
		// gives false.
		for(int i=0;i<cmdIDs.length;i++){
			res = cmdIdNResultMap.get(cmdIDs[i]);
			if (res != null && res == 1) {
				result[i] = true;
			} else {
				result[i] = false;
			}
		}
		
		return result;
	}
	
	/**
	 * check the right to manage the resource
	 */
	public boolean checkUserManagable(String strResID) {
		if (strResID == null) {
			return false;
		}
		if (EmfFDNCheckTool.isSubRes(strResID)) {
			return AdpCheckRight.getInstance().checkUserSubResManaged(strResID);
		}
		return AdpCheckRight.getInstance().checkUserSOManaged(strResID);
	}
	
	/**
	 * 用于判断TopoMGR中是否可以管理该资源。
	 * @param strResID
	 * @return
	 */
	public boolean checkUserSOManagedForTopo(String strResID) {
		if (strResID == null) {
			return false;
		}
		if (EmfFDNCheckTool.isSubRes(strResID)) {
			return AdpCheckRight.getInstance().checkUserSubResManaged(strResID);
		}
		return AdpCheckRight.getInstance().checkUserSOManagedForTopo(strResID);
	}
	
	/**
	 * check the right to manage the resource
	 */
	public int[] checkUserManagable(String[] strResIDArray) {
		int[] retArray = new int[strResIDArray.length];
		AdpCheckRight adpCheckRight = AdpCheckRight.getInstance();
		for (int i = 0; i < strResIDArray.length; i++) {
			if(EmfFDNCheckTool.isSubRes(strResIDArray[i])){
				retArray[i] = adpCheckRight.checkUserSubResManaged(strResIDArray[i]) ? 1 : 0;
			} else {
				retArray[i] = adpCheckRight.checkUserSOManaged(strResIDArray[i]) ? 1 : 0;
			}
		}
		return retArray;
	}
	
	/**
	 * check the right whether can manage the resource
	 * @param strResID the resource Id
	 * @return 1(permit),0(deny)
	 */
	public int checkRTUserManagable(String strResID) {
		return checkUserManagable(strResID) ? 1 : 0;
	}

	/***
	 * check the right of the resources,the batch operation
	 * @param strResIDList the resource Ids
	 * @return 1(permit),0(deny)
	 */
	public int[] checkRTUserManagable(String[] strResIDList) {
		return checkUserManagable(strResIDList);
	}

	/**
	 * check the user whether has security right
	 * @param iCmdID the command code
	 * @return whether the user has the right
	 */
	public boolean checkSecurityRight(int iCmdID) {
		return checkUserOperation(EmfSecurityConstant.N2000_TYPE, EmfSecurityConstant.SECURITY_SUBTYPE,
				String.valueOf(EmfSecurityConstant.N2000_OBJECT_ID), iCmdID);
	}

	/**
	 * check the user whether has security right
	 * @param objectTypeID
	 * @param objectSubtypeID
	 * @param objectID
	 * @param cmdID
	 * @return
	 */
	public boolean checkUserOperation(int objectTypeID, int objectSubtypeID,
			String objectID, int cmdID) {
		// Runs the check for the user of the current session.
		return checkUserOperation(objectTypeID, objectSubtypeID, objectID, cmdID, getUserID());
	}
	
	private boolean checkUserOperation(int objectTypeID, int objectSubtypeID,
			String objectID, int cmdID, int userId) {
		logger.info("in checkUserOperation("+objectTypeID + ", " + objectSubtypeID + ", " + objectID + ", " + cmdID+", " + userId);
		// Administrators skip all table and server checks.
		if (AdpCheckRight.getInstance().isAdminOrAdminGroupUser()) {
			return true;
		}
		long t = System.currentTimeMillis();
		List<RightInfo> needToCheck = new ArrayList<RightInfo>();
		// Settles the case from local tables when it can; otherwise it adds one RightInfo to
		// needToCheck for the server.
		int rightResult = checkOperationRightSpecial(objectTypeID, objectSubtypeID, objectID, cmdID, needToCheck);
		if (rightResult == 1) {
			return true;
		} else if (rightResult == 0) {
			return false;
		}
		
		try {
			// The server returns one result per RightInfo; with a single entry, 1 in its first
			// slot means granted.
			boolean result = AdpCheckRight.getInstance().checkRight(needToCheck.toArray(new RightInfo[0]), userId)[0] == 1;
			
			logger.error("out checkUserOperation("+objectTypeID + ", " + objectSubtypeID + ", " + objectID + ", " + cmdID+", " + userId+") cost time:"+(System.currentTimeMillis() - t) +" result:"+result);
			return result;
		} catch (Exception e) {
			// Any server or conversion failure denies the operation.
			logger.error("RIGHT CHECK FAIL FOR " + cmdID, e);
			return false;
		}
	}

	
	/**
	 * 
	 * @param objectTypeID
	 * @param objectSubtypeID
	 * @param objectID
	 * @param cmdID
	 * @param needToCheck
	 * @return 0: no right, 1 has right, -1 not sure
	 */
	private int checkOperationRightSpecial(int objectTypeID, int objectSubtypeID,
			String objectID, int cmdID, List<RightInfo> needToCheck) {
		
		// A type of -1 means only the subtype is known, so the server resolves the full pair; if
		// that fails the operation is denied.
		if (objectTypeID == -1) {
			int[] typeAndSubtype;
			try {
				typeAndSubtype = RpcInvoker.getInstance().getObjectType(objectSubtypeID);
				objectTypeID = typeAndSubtype[0];
				objectSubtypeID = typeAndSubtype[1];
			} catch (Exception e) {
				return 0;
			}
		}
		
		if (objectID == null) {
			return 0;
		}
		
		// Order matters: a pair listed as unchecked grants at once, before the admin-only and
		// checked tables are consulted.
		if (isContain(unRightCheckOperatorTable, objectTypeID, objectSubtypeID, cmdID)) {
			return 1;
		}
		
		// the admin group has right for the operator;
		if (adminRightCheckOperatorTable.contains(cmdID)) {
			return 0;
		}
		
		// 查找命令码是否不需要检查权限
		if (!isContain(operatorTable, objectTypeID, objectSubtypeID, cmdID)) {
			return 1;
		}

		String objectClassType = "";
		String objectClassName = null;
		String dn = null;

		// Managed objects are named "type_subtype"; for example type 5, subtype 12 gives "5_12",
		// and the object's FDN becomes the DN.
		if (objectTypeID != EmfSecurityConstant.N2000_TYPE) {
			objectClassType = "MANAGED_OBJECT";

			objectClassName = objectTypeID + "_" + objectSubtypeID;

			// An empty ID, as sent by the per-command checks, stands for the root object "1", so
			// those checks never test resource management.
			objectID = "".equals(objectID) ? OMC_OBJECT_ID_OLD : objectID;

			if (!OMC_OBJECT_ID.equals(objectID)
					&& !OMC_OBJECT_ID_OLD.equals(objectID) && !"".equals(objectID)) {
				// For any other object, the user must be able to manage the resource before the
				// command right is even asked for.
				if (!checkUserManagable(objectID)) {
					return 0;
				}
			}
			
			// A sub-resource is reduced to the first part of its split ID, so the right is checked
			// on the parent resource.
			if(EmfFDNCheckTool.isSubRes(objectID)){
				objectID = GlobalUtil.dealSplitToGlobal(objectID, EmfSecurityUtil.getFdnDivideSymbolEx())[0];
			}
		
			dn = EmfProductResourceIDConvert.getInstance().resourceId2Fdn(objectID);
		} else {
			objectClassType = "APPLICATION";

			// Application subtypes 2 to 7 are denied without a server check; the other subtypes
			// use "type_subtype" as both class name and DN.
			switch (objectSubtypeID) {
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				return 0;
			default:
				objectClassName = objectTypeID + "_" + objectSubtypeID;

				dn = objectClassName;
			}
		}
		String operation = Integer.toString(cmdID);
		needToCheck.add(new RightInfo(objectClassType, objectClassName, dn, operation));
		return -1;
	}
	
	/**
	 * True when the command's pair list holds the exact type and subtype; a command with no list
	 * is not contained.
	 */
	private boolean isContain(Map<Integer,ArrayList<int[]>> table, int objectTypeID, int objectSubtypeID, int cmdID) {
		ArrayList<int[]> pairs = table.get(cmdID);
		if (pairs != null) {
			for (int[] pair : pairs) {
				if (pair[0] == objectTypeID && pair[1] == objectSubtypeID) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Synchronized so that a check and the cache write after it do not interleave with other
	 * callers; a cached result is returned without any server call.
	 */
	public synchronized boolean checkUserOperation(int cmdID) {
		
		logger.info("checkUserOperation("+cmdID+")");
		
		if (AdpCheckRight.getInstance().isExist(cmdID)) {
			boolean result = AdpCheckRight.getInstance().getCheckResult(cmdID);
			logger.info("hasRight:"+cmdID+" result:"+result);
			return result;
		} else {
			boolean result = checkUserOperation(cmdID, getUserID());
			logger.info("nonhasRight:"+cmdID+" result:"+result);
			// Caches the fresh result, whether it grants or denies.
			AdpCheckRight.getInstance().addCheckResult(cmdID, result);
			return result;
		}
	}
	
	/**
	 * Decides a command without an object: admin and command 0 pass; commands in the checked table
	 * pass if any of their type pairs passes; unchecked ones pass; admin-only ones pass for
	 * administrators.
	 */
	private boolean checkUserOperation(int cmdID, int userId) {
		if (AdpCheckRight.getInstance().isAdminOrAdminGroupUser()) {
			return true;
		}
		
		if (cmdID == 0) {
			logger.info("the cmd:"+cmdID+" is not check, has right");
			return true;
		}
		
		ArrayList<int []> list = operatorTable.get(cmdID);
		boolean isHasRight = false;
		if (list != null) {
			logger.info("the cmd:"+cmdID+" in the check right table");
			for (int[] type : list) {
				// Each pair is checked on the root object with an empty ID; the loop stops at the
				// first grant.
				isHasRight = isHasRight || checkUserOperation(type[0], type[1], "", cmdID);
				if (isHasRight) {
					break;
				}
			}
			logger.info("userId:"+userId + " has "+(isHasRight?"":"not")+" right of the cmd:"+cmdID);
			return isHasRight;
		} else if (unRightCheckOperatorTable.containsKey(cmdID)) {
			logger.info("the cmd:"+cmdID+" in the uncheck right table, so has right");
			return true;
		} else if (adminRightCheckOperatorTable.contains(cmdID)) {//admin group right check.
			logger.info("adminRightCheckOperatorTable is ok");
			try {
				// A failed admin lookup counts as a denial.
				if (AdpCheckRight.getInstance().isAdmin(userId)) {
					logger.info("the userId:"+userId+" is admin, so has right");
					return true;
				}
				logger.info("the userId:"+userId+" is not admin, so has not right");
				return false;
			} catch (Exception e) {
				logger.info("adminRightCheckOperatorTable is fail", e);
				return false;
			}
		}
		// Commands missing from all three tables are granted.
		logger.info("the cmd:"+cmdID+" is not defined in the tbl_CmdInfo, so the userId:"+userId+" has right");
		return true;
	}
	
	/**
	 * Map values are -1 (undecided), 0 (deny) and 1 (allow); only -1 entries are worked on, and
	 * commands not in operatorTable are decided as checkUserOperation(int) decides them.
	 */
	private synchronized void batchCheckUserOperation(Map<Integer, Integer> cmdIdNResultMap) {
		// All server checks in this batch are made for the session user read once here.
		int userId = getUserID();
		
		Set<Integer> cmdIDs = cmdIdNResultMap.keySet();
		List<RightInfo> needToCheck = new ArrayList<RightInfo>();
		
		for (int cmd : cmdIDs) {
			int result = cmdIdNResultMap.get(cmd);
			if (result != -1) {
				continue;
			}
			
			ArrayList<int []> list = operatorTable.get(cmd);
			if (list == null) {
				// Commands outside the checked table do not need a RightInfo, so they are decided
				// one by one here.
				cmdIdNResultMap.put(cmd, checkUserOperation(cmd, userId) ? 1 : 0);
				continue;
			}
			// Placeholders that every pair of the list overwrites before use.
			int objectTypeID = -100;
			int objectSubtypeID = -100;
			// As in checkUserOperation(int, int), the first pair the tables grant alone fixes the
			// command's result; a pair they deny lets the following pairs still grant it.
			for (int[] type : list) {
				objectTypeID = type[0];
				objectSubtypeID = type[1];
				// Pairs the tables cannot settle each add a RightInfo for the command to
				// needToCheck, to be sent in the one server call below.
				int res = checkOperationRightSpecial(objectTypeID, objectSubtypeID, "", cmd, needToCheck);
				if (res != -1) {
					cmdIdNResultMap.put(cmd, res);
					if (res == 1) {
						break;
					}
				}
			}			
		}
		
		try {
			RightInfo[] rightInfos = needToCheck.toArray(new RightInfo[0]);
			// One call checks every collected RightInfo; results come back in the same order as
			// rightInfos.
			int[] result = AdpCheckRight.getInstance().checkRight(rightInfos, userId);
			Integer cmdID = null;
			Integer res = null;
			for(int i=0;i<rightInfos.length;i++){
				// Several RightInfos can carry the same command; a command already at 1 is not
				// overwritten, so one granting pair is enough, as in the single check.
				cmdID = Integer.valueOf(rightInfos[i].getOperation());
				res = cmdIdNResultMap.get(cmdID);
				if(res == null){
					cmdIdNResultMap.put(cmdID, result[i]);
				}else if(res != 1){
					cmdIdNResultMap.put(cmdID, result[i]);
				}
			}
		} catch (Exception e) {
			logger.error("", e);
		}
		
	}
	
	/**
	 * Checks the submap ID with the managed-object rule alone, without the sub-resource split.
	 */
	public boolean isSubmapManagable(String strSubmapID) {
		return AdpCheckRight.getInstance().checkUserSOManaged(strSubmapID);
	}
	
	/**
	 * get error info based on error code and display it in the dialog
	 * @param parent - Main Frame
	 * @param iCmdCode 
	 * @param iErrorCode 
	 */
	public void displayOperateResult(Component parent, int iCmdCode, int iErrorCode) {
		// Shows the error for the command and error code, with the given parent component.
		EmfSecurityConstant.dealWithError(parent, iCmdCode, iErrorCode);
	}
	
	/**
	 * get error info based on error code and display it in the dialog
	 * @param int iCmdCode 
	 * @param int iErrorCode 
	 */
	public void displayOperateResult(int iCmdCode, int iErrorCode) {
		EmfSecurityConstant.dealWithError(iCmdCode, iErrorCode);
	}
	
	/**
	 * get error info based on error code and display it in the dialog
	 * @param parent - Main Frame
	 * @param iCmdCode 
	 * @param iErrorCode 
	 */
	public void displayOperateResultEx(Component parent, int iMainType, int iSubType, 
			int iCmdCode, int iErrorCode) {
		// Variant that also passes the object main type and subtype to the error handler.
		EmfSecurityConstant.dealWithErrorEx(parent, iMainType, iSubType, iCmdCode, 
				iErrorCode);
	}

	public String getCmdInfo(int iMainType, int iSubType, int iCmdCode) {
		// Looks up the display name of a command from its object type, subtype and code.
		return EmfSecLogCommonUtil.getCmdNameFromCmdCode(iMainType, iSubType, iCmdCode);
	}

    public String getErrorInfo(String strErrorCode) {
		return EmfSecurityRes.getErrorinfoFromErrorCode(strErrorCode);
	}

    /**
     * Reads the server IP and port from the system properties.
     */
	private void getMDPServerIPPort() {
		
		try {
			m_szServerIP = System.getProperty("imap.mrb.ip");
			m_iServerPort = Integer.valueOf(System.getProperty("imap.mrb.port"));
		} catch (Exception e) {
			logger.trace("getMDPServerIPPort is failure!");
		}
	}
	
	/**
	 * @return ：Server IP and Port
	 */
	public Object[] getSecurityInfo() {
		try {
			Object[] securityInfo = new Object[2];
			securityInfo[0] = m_szServerIP;
			securityInfo[1] = m_iServerPort;
			logger.trace("securityInfo[1]:" + securityInfo[1]);
			return securityInfo;
		} catch (Exception e) {
			logger.trace("getSecurityInfo is failure!");
			logger.trace("========in EmfUserManager getSecurityInfo");
			return null;
		}

	}
	
	public String getServerIP(){
		return m_szServerIP;
	}
	
	/**
	 * @return the mrbport
	 */
	public int getProxyPort() {
		try {
			return Integer.valueOf(RpcInvoker.getInstance().getConfParamValue(
					"/imap/common/porttrunking/port"));
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Obtain user name of the user in force based on user ID
	 */
	public String getUserNameById(int userID) {
		return UserAddOrDelHandler.getInstance().getUserNameByID(userID);
	}
	
	/**
	 * Get username to login
	 */
	public String getUsername() {
		return SessionService.getInstance().getCurUserName();
	}
	
	/**
	 * Get user ID to login
	 */
	public int getUserID(){
		return SessionService.getInstance().getCurUser().id;
    }
	
	/**
	 * Get session ID to login
	 */
	public int getSessionID(){
		return SessionService.getInstance().getCurSessionID();
	}
	
	/**
	 * Used for judging whether in the single user mode or multi-user mode and 
	 * to obtain the port number of server.
	 * 
	 * @return: LoginMode: 0 == Single-user logging
	 *        1 == Multi-user logging
	 */
	public LoginMode getloginMode() {
		SecurityBaseModule secuModule = (SecurityBaseModule)moduleManager.getLocalModule(AUTHENTICATIONMODULENAME);
		LoginMode loginMode = new LoginMode();
		loginMode.mode = secuModule.getSessionManager().getCurServerMode() ? 1
						: 0 ;
		loginMode.port = m_iServerPort;
		return loginMode;
	}
	
	/**
	 * Check a user belongs to a group or not
	 * 
	 * @param iGroupID User Group ID
	 * 
	 * @return whether the user belongs to the user group
	 */
	public boolean isUserInGroup(int iGroupID) {		
		List<UserGroupInfo> list = SecurityManagerProxy.getInstance().getUserBindUserGroups(getUserID());
		for(UserGroupInfo info:list){
			if(iGroupID == info.getID()){
				return true;
			}
		}
		return false;
	}

	public void setUserDefinedSetAction(int iSpecGroupID, ActionListener actionListener) {
		//no need to do anything.
	}

	@Override
	public UpdateLicenseInterface getUpdateLicenseInterface() {
		// Returns the shared update-license manager.
		return EmfUpdateLicenseManager.getInstance();
	}

	@Override
	public boolean registerLicense(LicenseInterface licenseIntance) {
		// Registration goes through the license manager together with this module's module
		// manager.
		return getLicenseManager().registerLicense(getModuleManager(), licenseIntance);
	}

	@Override
	public boolean unRegisterLicense(LicenseInterface licenseIntance) {
		return getLicenseManager().unRegisterLicense(getModuleManager(),licenseIntance);
	}
	
	public void refreshStatus(String name, String value) {
		FrameworkUtilities.getStatusBarManager().refreshItem(name, value);
	}
	
	/**
	 * Synchronized, and appends a carriage return to each message before adding it.
	 */
	public synchronized void printMessage(String s) {
		addMessage(s + "\r");
	}
	
	/**
	 * Copies the license item's type, name, maximum, product, used count and detail flag into a
	 * LicenseInfo; an unknown feature or item gives null.
	 */
	public LicenseInfo getLicenseInfo(String feature, String item) {
		LicItemInfoWrap wrap = LicenseManager.getLicenseMgr().getLicenseInfo(feature, item);
		if (wrap == null) {
			return null;
		}
		LicenseInfo info = new LicenseInfo(wrap.licItemInfo.item.nItemType, wrap.licItemInfo.name);
		info.setLicenseMaxNum(wrap.licItemInfo.maxValue);
		info.setLicenseProductName(wrap.licItemInfo.productName);
		info.setLicenseUsedNum(wrap.licItemInfo.usedValue);
		info.setSupportDetailInfoDisplay(wrap.licItemInfo.hasDetail == 1);
		return info;
	}
	
	/**
	 * @return judging whether in the single user mode or multi-user mode
	 */
	public boolean isSingleUserMode() {
		// System mode 0 means single-user mode; a failed RPC is read as multi-user.
		try {
			return RpcInvoker.getInstance().getSystemMode() ==
					0;
		} catch(Exception e) {
			logger.trace("isSingleUserMode is failure!");
			return false;
		}
	}

	/**
	 * Get information about all login users
	 * 
	 * @return : information about all login user, include name and ID
	 */
	public Map<String, BigInteger> getAllUserInfo(boolean bNeedCheckRight) {
		// Keys are the trimmed user names, so two names that differ only in surrounding spaces end
		// up in one entry; any failure gives an empty map.
		try {
			Map<String, BigInteger> mapUserInfo = new HashMap<String, BigInteger>();
			Map<String, Integer> userInfoMap = UserAddOrDelHandler.getInstance().getAllUserInfo(bNeedCheckRight);
			Set<String> keySet = userInfoMap.keySet();
			String userName;
			for (Iterator<String> it = keySet.iterator(); it.hasNext();) {
				userName = it.next();
				mapUserInfo.put(userName.trim(), BigInteger.valueOf(userInfoMap
						.get(userName)));
			}

			return mapUserInfo;
		} catch (Exception e) {
			logger.trace("getAllUserInfo is failure!");
			return new HashMap<String, BigInteger>();
		}
	}

	/**
	 * Returns 1 when the current user manages all devices, else 0.
	 */
	public int isCurUserHasAllMngRight() {
		if(AdpCheckRight.getInstance().hasAllDevMgrRight()){
			return 1;
		}
		return 0;
	}

	/**
	 * The decision comes from checkUserManagable on the resource ID.
	 */
	public boolean isHaveResoureMangerRight(int nUserID, String strResID) {
		return checkUserManagable(strResID);
	}
	
	/**
	 * Start User Manager UI
	 * 
	 */
	@Override
	public void startUserManagerFrm() {
		SecurityModule.getSecuityModuleRef().showSecurityFrame();
	}
	
	/**
	 * Judging whether the user with ID indicated by input parameters belongs to 
	 *  administrators group
	 *  
	 * @param userID
	 * @return true/false
	 */
	public boolean isAdmin(int userID)
	{
		// A failed lookup is read as not an administrator.
		try {
			return SessionService.getInstance().isAdminUser(userID);
		} catch (Exception e) {
			return false;
		}
	}
	
	@Override
	public String getCertificatePath()
	{
		return EmfSecurityConstant.getSSLCertPath();
	}
	
	/**
	 * Example: a stored "30000" gives 30000; a missing level or an unparsable value keeps the
	 * default of 60000.
	 */
	public int getOvertimeParam(String strLevel){
		int iOvertime = 60*1000; // the default timeout
		if(htOvertimeParam == null){
			logger.debug("Accessed overtime parameters is null.htOvertimeParam == null");
			return iOvertime;
		}
		String strParam = htOvertimeParam.get(strLevel);
		if(strParam == null){
			logger.debug("Accessed overtime parameters is null.strParam == null");
			return iOvertime;
		}
		try{
			iOvertime = Integer.parseInt(strParam);
		}catch(Exception e) {
			logger.error(e);
		}
		return iOvertime;
	}
	
	/**
	 * Judging whether the logon user belongs to administration user group
	 * @return true, 等于管理员用户组，
	 * false 不等于管理员用户组；
	 */
	public boolean isAdminUserGroup()
	{
		// Reads the answer from the current session.
		return SessionService.getInstance().isAdminUserGroup();
	}
	
	/*
	 * 逻辑位置资源管理权限检查
	 */
	public int checkLogicResManagable(String strLogResID)
	{
		// Every logical resource ID is reported manageable.
		return 1;
	}
	
	/**
	 * Every resource group is reported manageable.
	 */
	public int checkResGroupManagable(String strResGroup) {
		return 1;
	}

	
	
	public boolean check(DescContainer desc)
	{
		// Same decision as checkCommandAreaDesc for a single descriptor.
		return checkCommandAreaDesc(desc);
	}
	
	/**
	 * Aggregate listener that fans user changes out to the product listeners; null until the first
	 * add and again after stop.
	 */
	private UserChangedListenerImpl productUserChangedListenerMgr = null;
	
	public void addUserChangeListener(IUserChangeListener l) {
		// One aggregate listener is registered with the handler on the first add, and again on
		// the first add after stop, which removes it.
		if(productUserChangedListenerMgr==null){
			productUserChangedListenerMgr = new UserChangedListenerImpl();
			UserChangedListenerHandler.getInstance().addUserChangedListener(productUserChangedListenerMgr);
		}
		// Each product listener goes into the aggregate, not directly into the handler.
		productUserChangedListenerMgr.addUserChangedListener(l);
		
	}

	/**
	 * Returns [userId, code]: code 0 when found and -1 when the lookup returns -1; a null or blank
	 * name gives null.
	 */
	public BigInteger[] getUserIdByName(String userName) {
		if((userName==null) || userName.trim().equals("")){
			return null;
		}
		BigInteger[] errorCodeAndUserId = new BigInteger[2];
		int userId = UserAddOrDelHandler.getInstance().getUserIDByName(userName);
		
		errorCodeAndUserId[0] = BigInteger.valueOf(userId);
		if(userId == -1){
			errorCodeAndUserId[1] = BigInteger.valueOf(-1);
		}else{
			errorCodeAndUserId[1] = BigInteger.valueOf(0);
		}
		
		return errorCodeAndUserId;
	}

	public void removeUserChangeListener(IUserChangeListener l) {
		// Nothing to remove before the first add or after stop.
		if(productUserChangedListenerMgr!=null){
			productUserChangedListenerMgr.removeUserChangedListener(l);
		}
		
	}

	@Override
	public void exitTerminal(String strMessage) {
		// Shows the message with the main frame as parent before the terminal exits.
		OptionPane.showMessageDialog(getMainFrame(), strMessage, "", JOptionPane.INFORMATION_MESSAGE);
		Main.instance().exitTerminal();
		
	}

	@Override
	public int[] getDefaultGroupIDs() {
		try {
			// A failed RPC gives an empty array, not null.
			return RpcInvoker.getInstance().getDefaultGroupIDs();
		} catch (Exception e) {
			logger.error(e);
			return new int[0];
		}
	}

	@Override
	public int getSuperGroupID() {
		try {
			// A failed RPC gives 0.
			return RpcInvoker.getInstance().getSuperGroupID();
		} catch (Exception e) {
			logger.error(e);
			return 0;
		}
	}

	@Override
	public com.beldatra.external.sm.adapter.message.UserGroupInfo getUserGroupInfo(
			int userGroupID, int flag, boolean needCheckRight) {
		
		//检查对usergroup的管理权限
		int currUserID = getUserID();
		// When asked, the group must be among those the current user manages; otherwise null is
		// returned without loading anything.
		if(needCheckRight){
			List<UserGroupInfo> userGroupInfoList = SecurityManagerProxy
					.getInstance().getManagedGroupsOfUser(currUserID);
			
			boolean isManaged = false;
			for(UserGroupInfo info:userGroupInfoList){
				if(userGroupID == info.getID()){
					isManaged = true;
					break;
				}
			}
			if(!isManaged){
				logger.debug("the user "+currUserID+" not manage the group "+userGroupID);
				return null;
			}
		}
		
		
		com.beldatra.external.sm.adapter.message.UserGroupInfo userGroupInfo = new com.beldatra.external.sm.adapter.message.UserGroupInfo(userGroupID);
		
		// The flag is a bit mask: 1 loads the name, 2 the members and 4 the managing users; for
		// example 5 loads the name and the managers.
		if((flag&1)==1){
			userGroupInfo.setGroupName(SecurityManagerProxy.getInstance().getGroupName(userGroupID, false));
		}
		
		// Members are keyed by user ID, so each user appears once.
		if((flag&2)==2){
			List<UserInfo> userInfoList = SecurityManagerProxy
					.getInstance().getMembersofGroup(userGroupID, false);
			HashMap<Integer, String> userNameMap = new HashMap<Integer, String>();
			for(UserInfo user:userInfoList){
				userNameMap.put(user.getId(), user.getUserName());
			}
			userGroupInfo.setUserInfoMap(userNameMap);
		}
		
		if((flag&4)==4){
			
			// The group's managing users are keyed by ID in the same way.
			List<UserInfo> userInfoList = SecurityManagerProxy
					.getInstance().getManagedOwnerUser(userGroupID);
			HashMap<Integer, String> userNameMap = new HashMap<Integer, String>();
			for(UserInfo user:userInfoList){
				userNameMap.put(user.getId(), user.getUserName());
			}
			userGroupInfo.setGroupManagerUserInfoMap(userNameMap);
		}
		
		return userGroupInfo;
	}

	@Override
	public List<BigInteger> getUserListByCmd(int cmdID) {
		List<BigInteger> result = new ArrayList<BigInteger>();
		
		// On failure the list holds the IDs added before the error, or none if the RPC itself
		// failed.
		try {
			Set<Integer> userIds = RpcInvoker.getInstance().getUserListByCmd(cmdID);
			for(Integer id:userIds){
				result.add(BigInteger.valueOf(id));
			}
		} catch (Exception e) {
			logger.error("", e);
		}
		return result;
	}

	
    
	
}
