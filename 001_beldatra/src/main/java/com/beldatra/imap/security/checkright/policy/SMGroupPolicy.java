/*
 * Grants security-application and visibility rights to users the session service reports as
 * members of the security manager group. Non-members get the result array back unchanged. For
 * members, each UNCHECK entry that is a SecurityApplication application right or a MANAGED_RIGHT
 * operation on a managed object becomes PASS. If the membership check throws, those same kinds of
 * entries become UNPASS, and every other entry stays UNCHECK.
 */
package com.beldatra.imap.security.checkright.policy;

import com.beldatra.external.sm.client.base.SessionService;
import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.imap.security.checkright.ICheckRightPolicy;
import com.beldatra.imap.security.checkright.RightInfo;
import com.beldatra.iview.util.log.IviewLogger;

public class SMGroupPolicy implements ICheckRightPolicy{
    
    private static final int PRIORITY = 3;

    private IviewLogger log = TraceProxy.getLogger(SMGroupPolicy.class);
    
    public int[] check(int userID, RightInfo[] rightInfos, int[] checkResult){
        try{
            // Returns the array untouched for non-members, leaving every decision to later
            // policies.
            if(!SessionService.getInstance().isSecurityMgrGroup(userID)){
                return checkResult;
            }
            return getCheckResult(PASS, rightInfos, checkResult);
        }catch(Exception e){
            log.info("SMGroupPolicy | check | check right fail. , userID =" + userID);
            log.error(e);
            return getCheckResult(UNPASS, rightInfos, checkResult);
        }
    }
    
    // only undecided security application and visibility rights are set
    private int[] getCheckResult(int result, RightInfo[] rightInfos, int[] checkResult){
        // The loop is bounded by rightInfos, so checkResult must be at least as long.
        for(int i=0; i < rightInfos.length; i++){ 
            if(checkResult[i] == UNCHECK){
            	if(isSecurityAppRight(rightInfos[i])
            			|| isVisibleRight(rightInfos[i])){
            		 checkResult[i] = result; 
            	}
            }
        }
        return checkResult;
    }
    
    private boolean isSecurityAppRight(RightInfo right){
       // A null objectClassType or objectClassName is neither, so the entry is left undecided.
       return "APPLICATION".equals(right.objectClassType)
            && "SecurityApplication".equals(right.objectClassName);
    }
    
    private boolean isVisibleRight(RightInfo right){
    	// Both fields must match exactly. A managed object with any operation other than
    	// MANAGED_RIGHT is left undecided.
    	return "MANAGED_OBJECT".equals(right.objectClassType)
    		&& "MANAGED_RIGHT".equals(right.operation);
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
		// 31 * 1 + 3 = 34.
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
		if (PRIORITY != ((SMGroupPolicy) obj).getPriority())
			return false;
		return true;
	}

}
