/*
 * Decides rights by object class name and operation. Each UNCHECK entry passes when the RightCache
 * reports that the user holds that operation on that class; otherwise it stays UNCHECK for later
 * policies. The cache can be replaced through setSetRightExtendTool before checks run. An
 * exception during the loop sets every entry to UNPASS, including entries already decided.
 */
package com.beldatra.imap.security.checkright.policy;

import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.imap.security.checkright.ICheckRightPolicy;
import com.beldatra.imap.security.checkright.RightInfo;
import com.beldatra.imap.security.checkright.cache.RightCache;
import com.beldatra.iview.util.log.IviewLogger;

public class TypePolicy implements ICheckRightPolicy{
    
    private IviewLogger log = TraceProxy.getLogger(TypePolicy.class);
    
    private static final int PRIORITY = 7;
    
    private RightCache tool = RightCache.getInstance();
    
    public void setSetRightExtendTool(RightCache _tool){
        this.tool = _tool;
    }
    
    public int[] check(int userID, RightInfo[] rightInfos, int[] checkResult){
        try {
            for(int i=0; i < rightInfos.length; i++){
                if(checkResult[i] == UNCHECK){
                    // Entries are checked one by one, so a PASS set here is still overwritten if a
                    // later entry throws.
                    checkResult[i] = check(rightInfos[i], userID);
                }
            }
            return checkResult;
        } catch (Exception e) {
            log.info("TypePolicy | check | check right fail. , userID =" + userID);
            log.error(e);
            return getCheckResult(UNPASS, rightInfos, checkResult);
        }
    }
    
    // returns 1 when allowed, -1 when this policy does not decide
    private int check(RightInfo info, int userID)throws Exception{

    	// Only the class name and operation are consulted; the object ID plays no part.
    	if(tool.isContain(userID, info.objectClassName, info.getOperation())){
	        return PASS;
	    }

	    return UNCHECK;
    }

    /**
     * Overwrites every entry, not only UNCHECK ones.
     */
    private int[] getCheckResult(int result, RightInfo[] rightInfos, int[] checkResult){
        for(int i=0; i < rightInfos.length; i++){ 
                checkResult[i] = result; 
        }
        return checkResult;
    }
    
    public int getPriority(){
        return PRIORITY;
    }
    
    public int compareTo(ICheckRightPolicy o){
        return getPriority() < o.getPriority() ? -1:1 ;
    }

	@Override
	public int hashCode()
	{
		final int PRIME = 31;
		int result = 1;
		// 31 * 1 + 7 = 38.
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
		if (PRIORITY != ((TypePolicy) obj).getPriority())
			return false;
		return true;
	}
    
    
    
}
