/*
 * A priority 4 policy for every UNCHECK right whose type is not APPLICATION. A right at bit
 * position RightCache.DEVICE_VISIBLE_RIGHT_BIT_SITE passes at once. Any other right passes when
 * some group of the user manages the object per UserGroupManageSOMgr and also has an all-domain
 * set bound to the right. An exception anywhere sets every entry to UNPASS.
 */
package com.beldatra.imap.security.checkright.policy;

import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.imap.security.checkright.ICheckRightPolicy;
import com.beldatra.imap.security.checkright.RightInfo;
import com.beldatra.imap.security.checkright.cache.RightCache;
import com.beldatra.imap.security.checkright.cache.SetRightCache;
import com.beldatra.imap.security.checkright.cache.UserGroupManageSOMgr;
import com.beldatra.iview.util.log.IviewLogger;

public class AllDomainDevSetPolicy implements ICheckRightPolicy{
	
private IviewLogger log = TraceProxy.getLogger(AllDomainDevSetPolicy.class);
	
	private static final int PRIORITY = 4;
	
	private RightCache toolRight = RightCache.getInstance();
	
	/**
	 * Replaces only the RightCache used by isVisibleRight; group ids and initTypeCache still go to
	 * the shared instance.
	 */
	public void setSetRightExtendTool(RightCache _tool){
		toolRight = _tool;
	}

	@Override
	public int[] check(int userID, RightInfo[] rightInfos, int[] checkResult) {
		try {
			int[] groupIds = RightCache.getInstance().getUserGroupIDs(userID);
			// Runs before the loop so the type cache is set up for the user before any right is
			// tested.
			RightCache.getInstance().initTypeCache(userID);
			for(int i=0;i<rightInfos.length; i++){
				if(checkResult[i] == UNCHECK && !isAppRight(rightInfos[i])){
					if(!isVisibleRight(rightInfos[i])){
						for(int gId:groupIds){
							// The managed-object test runs first; the set binding is consulted
							// only for groups that manage the object.
							if(UserGroupManageSOMgr.getInstance().hasManagedRight(gId, rightInfos[i].getObjectID(),rightInfos[i].getObjectClassName())){
								if(SetRightCache.getInstance().hasAllDomainSetBindTheRight(gId, rightInfos[i])){
									checkResult[i]=PASS;
									break;
								}
							}
						}
					}else{
                        // A visibility right passes with no group test at all.
                        checkResult[i]=PASS;
                    }
				}
			}
            return checkResult;
		} catch (Exception e) {
			log.info("SubnetDevSetPolicy | check | check right fail. , userID ="+userID);
			log.error("",e);
			return getCheckResult(UNPASS,rightInfos, checkResult);
		}
	}
	
	// 判读传入的权限是否为应用权限
    private boolean isAppRight(RightInfo right) {
        return "APPLICATION".equals(right.getObjectClassType());
    }
    
    // 区分Resource权限
    private boolean isVisibleRight(RightInfo right) throws Exception {
               
        // The lookup uses the injected toolRight, unlike the group id lookup in check.
        int accBitSite = toolRight.getBitSite(RightInfo.getObjectClassTypeID(right.objectClassType), right
                .objectClassName, right.operation);
        
        return accBitSite == RightCache.DEVICE_VISIBLE_RIGHT_BIT_SITE;
    }
	
	private int[] getCheckResult(int result, RightInfo[] rightInfos, int[] checkResult) {
		for(int i = 0; i < rightInfos.length; i++) {
			checkResult[i]=result;
		}
		return checkResult;
	}

	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + PRIORITY;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		if (PRIORITY != ((AllDomainDevSetPolicy) obj).getPriority())
			return false;
		return true;
	}

	@Override
	public int getPriority() {
		return PRIORITY;
	}

	@Override
	public int compareTo(ICheckRightPolicy o) {
		// Returns -1 when this priority is lower and 1 otherwise, never 0.
		return (PRIORITY < o.getPriority() )? -1 : 1;
	}

}
