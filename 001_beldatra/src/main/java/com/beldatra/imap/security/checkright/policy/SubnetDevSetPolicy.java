/*
 * Decides managed-object rights through subnet device sets. For each UNCHECK managed-object entry
 * it first checks that the object lies under a subnet DN granted to the user, holds a root ID, or
 * that the user holds "/". That check also collects the device-set IDs of the object's parent
 * subnets. It then searches each group's pairs for one whose device set is among those IDs, or any
 * pair for a root ID, whose operation set covers the right. A match becomes PASS, and any other
 * entry stays UNCHECK. On an exception every entry becomes UNPASS, decided or not.
 */
package com.beldatra.imap.security.checkright.policy;

import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.imap.security.checkright.ICheckRightPolicy;
import com.beldatra.imap.security.checkright.RightInfo;
import com.beldatra.imap.security.checkright.cache.RightCache;
import com.beldatra.imap.security.checkright.cache.SetRight;
import com.beldatra.imap.security.checkright.cache.SetRightCache;
import com.beldatra.imap.security.checkright.cache.SubnetIDnDNStruct;
import com.beldatra.imap.security.checkright.cache.SubnetTempCache;
import com.beldatra.iview.util.log.IviewLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * class description:  for device rights with subnet device sets
 * 
 */
public class SubnetDevSetPolicy implements ICheckRightPolicy{
    
    private IviewLogger log = TraceProxy.getLogger(SubnetDevSetPolicy.class);
    
    private static final int PRIORITY = 9;
    
    /**
     * Always the singleton; the setter below replaces only toolRight.
     */
    private SetRightCache toolSetRight = SetRightCache.getInstance();
    
    private RightCache toolRight = RightCache.getInstance();
    
    public void setSetRightExtendTool(RightCache _tool){
        toolRight = _tool;
    }
    
    public int[] check(int userID, RightInfo[] rightInfos, int[] checkResult){
        try {
            //get user groups
            int[] groupIDs = toolRight.getUserGroupIDs(userID);
            
            //get user subnet device set rights
            SetRightCache.getInstance().checkloadGroupSetRights(userID);
            
            //check each right
            for(int i=0; i< rightInfos.length; i++){
                boolean iPass = false;

                // A fresh list for each entry is filled by check(...); for root IDs it stays
                // empty.
                List<Integer> subDeviceSetList = new ArrayList<Integer>();
                // Short-circuit order means the subnet check, and the list filling, run only for
                // undecided managed-object entries.
                if((checkResult[i] == UNCHECK) 
                    && isMORight(rightInfos[i])
                        && check(userID, rightInfos[i].objectID, subDeviceSetList)) {
                    for(int j=0; j<groupIDs.length; j++){
                        SetRight setRight = toolSetRight.getGroupSetRight(groupIDs[j]);
                        int[] devIDs = setRight.devSetIDs;
                        int[] opeIDs = setRight.opeSetIDs;

                        // The loop is bounded by opeIDs, and devIDs is read at the same indexes as
                        // its paired device set.
                        for(int l=0; l< opeIDs.length; l++){
                        	// A pair whose device set is not among the object's subnet device sets
                        	// is skipped unless the oid is a root ID, which may use any pair.
                        	if(!subDeviceSetList.contains(devIDs[l])
                        		&& !"NE=1".equals(rightInfos[i].objectID)
                        		&& !"1".equals(rightInfos[i].objectID)
                        		&& !"".equals(rightInfos[i].objectID)){
                        		continue;
                        	}
                        	else if(SetRightCache.getInstance().isInThisOprSet(rightInfos[i], opeIDs[l])){
	                            checkResult[i] = PASS;
	                            iPass = true;
	                            break;
                        	}
                        }
                        
                        // Stops scanning groups once a pair has granted the entry.
                        if(iPass) break;
                    }
                }
            }
                
            return checkResult;
        } catch (Exception e) {
            log.info("SubnetDevSetPolicy | check | check right fail. , userID =" + userID);
            log.error("", e);
            // Unlike the UNCHECK-only variants, this overwrites every entry, including ones
            // earlier policies set.
            return getCheckResult(UNPASS, rightInfos, checkResult);
        }
    }
    
    public int getPriority(){
        return PRIORITY;
    }
    
    public int compareTo(ICheckRightPolicy o){
        return getPriority() < o.getPriority() ? -1:1 ;
    }
    
    private boolean isMORight(RightInfo right){
        return "MANAGED_OBJECT".equals(right.getObjectClassType());
    }
    
    /**
     * True when the oid is a root ID, when the user holds "/", or when one of the object's parent
     * subnet DNs is in the user's list. The list is filled on the last two paths.
     */
    public boolean check(int userID, String oid, List<Integer> subDeviceSetList) throws Exception{
        
        // A null, blank or "/" oid is rejected and leaves the list untouched.
        if((oid == null)||("".equals(oid.trim()))||(oid.equals("/"))){
            log.info("Invalid oid. oid="+oid);
            return false;
        }
        else if("NE=1".equals(oid)
    		|| "1".equals(oid)
    		|| "".equals(oid)){
            return true;
        }
        //get user subnet device sets
        List<String> subnetDNByUser = toolRight.getSubnetDeviceSetRight(userID);
        
        //if empty, no right
        if((subnetDNByUser == null)|| (subnetDNByUser.size() == 0)){
            // A user with no subnet device set rights fails before the object's subnets are looked
            // up.
            return false;
        }
        
        //get device's parent subnets
        SubnetIDnDNStruct struct = SubnetTempCache.getInstance().getSubnetDeviceSetStruct(oid);
        String[] allParentRecursion = struct.subnetDNs;
        // The list is refilled before the "/" test, so the caller has the device-set IDs to match
        // on every path that returns true.
        subDeviceSetList.clear();
        subDeviceSetList.addAll(struct.subnetDeviceSetIds);
        
        //if have "/", have all right
        if(subnetDNByUser.contains("/")){
            return true;
        }
        
        // Example: the object's parent DNs are ["A", "B"] and the user holds ["B"], so the check
        // returns true at "B".
        for(int i=0; i<allParentRecursion.length; i++){
            if(subnetDNByUser.contains(allParentRecursion[i])){
                return true;
            }
        }
          
        return false;
    }
    
    private int[] getCheckResult(int result, RightInfo[] rightInfos, int[] checkResult){
        for(int i=0; i < rightInfos.length; i++){ 
                checkResult[i] = result; 
        }
        return checkResult;
    }

	@Override
	public int hashCode()
	{
		final int PRIME = 31;
		int result = 1;
		// 31 * 1 + 9 = 40.
		result = PRIME * result + PRIORITY;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		if (PRIORITY != ((SubnetDevSetPolicy) obj).getPriority())
			return false;
		return true;
	}
    
    
    
}
