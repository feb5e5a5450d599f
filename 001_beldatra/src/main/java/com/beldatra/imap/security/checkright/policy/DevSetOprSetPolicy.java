/*
 * Decides undecided rights from the device-set and operation-set pairs granted to each of the
 * user's groups. For each UNCHECK entry it loads the user's device sets, then walks each group's
 * pairs. Application rights match a pair whose device set is 0 and whose operation set covers the
 * right. Other rights need a nonzero device set that holds the object; a MANAGED_RIGHT operation
 * needs nothing more. Any other operation also accepts a root-like ID but needs a nonzero
 * operation set that covers the right. Unmatched entries stay UNCHECK, and an exception turns
 * every still-UNCHECK entry into UNPASS.
 */
package com.beldatra.imap.security.checkright.policy;

import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.imap.security.checkright.ICheckRightPolicy;
import com.beldatra.imap.security.checkright.RightInfo;
import com.beldatra.imap.security.checkright.cache.RightCache;
import com.beldatra.imap.security.checkright.cache.SetRight;
import com.beldatra.imap.security.checkright.cache.SetRightCache;
import com.beldatra.iview.util.log.IviewLogger;

public class DevSetOprSetPolicy implements ICheckRightPolicy{

    private IviewLogger log = TraceProxy.getLogger(DevSetOprSetPolicy.class);

    private static final int PRIORITY = 11;
    private static final String MANAGED_RIGHT = "MANAGED_RIGHT";
    public int[] check(int userID, RightInfo[] rightInfos, int[] checkResult){
        try{
            for(int i=0;i<rightInfos.length;i++){
                if(checkResult[i] == UNCHECK ){
                    // Entries are checked one at a time, so device-set loading and group lookups
                    // repeat for each undecided entry.
                    checkResult[i] = check(rightInfos[i],userID);
                }
            }
            return checkResult;
        }catch(Exception e){
            log.info("check right fail., userID =" + userID);
            log.error(e);
            // Entries already decided, including those set to PASS earlier in this loop, keep
            // their value.
            return getCheckResult(UNPASS, checkResult);
        }
    }
    // returns 1 when allowed, -1 when this policy does not decide
    private int check(RightInfo rightInfo, int userID) throws Exception{
        // Device sets are loaded before any group set right or device-set membership is read
        // below.
        SetRightCache.getInstance().loadDevSetsByUser(userID);
        int[] groupIds = RightCache.getInstance().getUserGroupIDs(userID);
        boolean isApp = isAppRight(rightInfo);
        SetRight setRight=null;
        int[] devSetIds = null;
        int[] oprSetIds = null;
        for(int gId :groupIds)
        {
            
            setRight = SetRightCache.getInstance().getGroupSetRight(gId);
            // The two arrays are paired by position. The loop is bounded by devSetIds, so
            // oprSetIds is read at the same indexes.
            devSetIds = setRight.devSetIDs;
            oprSetIds = setRight.opeSetIDs;
            for(int i=0;i<devSetIds.length;i++){
                if(isApp){
                    // A device set of 0 marks an application pair; only its operation set decides.
                    if(devSetIds[i] == 0 && (SetRightCache.getInstance().isInThisOprSet(rightInfo, oprSetIds[i]))){
                        return PASS;
                    }
                }
                else{
                    if(devSetIds[i] != 0)
                    {
                        String oid = rightInfo.objectID;
                        boolean isInDevSet= SetRightCache.getInstance().devSetContainsID(devSetIds[i], oid);
                        //visibility right: being in the device set is enough
                        if(isVisibleRight(rightInfo)){
                            if(isInDevSet){
                                return PASS;
                            }
                        }
                        else{
                            //in dev set OR special root oid ("NE=1", "1", "")
                            if((isInDevSet || isSpecialOid(oid)) && oprSetIds[i] !=0
                                    && SetRightCache.getInstance().isInThisOprSet(rightInfo, oprSetIds[i])){
                                return PASS;         
                            }                    
                        }
                    }
                }               
            }
        }
        // No pair in any group matched. A user with no groups, or with groups whose arrays are
        // empty, ends here.
        return UNCHECK;
    }
    private boolean isSpecialOid(String oid){
        // Exact string matches only; a null oid is not special.
        if("NE=1".equals(oid) || "1".equals(oid) || "".equals(oid))
        {
            return true;
        }
        return false;
    }
    
    private boolean isVisibleRight(RightInfo rightInfo){
        return MANAGED_RIGHT.equals(rightInfo.operation);
    }
    
    private boolean isAppRight(RightInfo right){
        return "APPLICATION".equals(right.getObjectClassType());
    }
    
    private int[] getCheckResult(int result, int[] checkResult){
        for(int i=0; i < checkResult.length; i++){
            if(checkResult[i] == UNCHECK){
                checkResult[i] = result; 
            }
        }
        return checkResult;
    }
    
    public int getPriority(){
        return PRIORITY;
    }
    
    public int compareTo(ICheckRightPolicy o){
        // Equal priorities return 1, so this never returns 0.
        return getPriority() < o.getPriority() ? -1:1 ;
    }

	@Override
	public int hashCode()
	{
		final int PRIME = 31;
		int result = 1;
		// 31 * 1 + 11 = 42.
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
		if (PRIORITY != ((DevSetOprSetPolicy) obj).getPriority())
			return false;
		return true;
	}

    
}
