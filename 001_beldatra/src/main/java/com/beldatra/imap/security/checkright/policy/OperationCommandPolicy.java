/*
 * Decides rights whose operation is a numeric command ID. Each UNCHECK entry's operation is parsed
 * as an integer and looked up in the cached set of operation commands. An entry whose ID is in the
 * set becomes PASS, and any other becomes UNPASS. Unlike the other policies here, a successful run
 * leaves no entry UNCHECK. If parsing or the cache fails, all remaining UNCHECK entries become
 * UNPASS.
 */
package com.beldatra.imap.security.checkright.policy;

import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.imap.security.checkright.ICheckRightPolicy;
import com.beldatra.imap.security.checkright.RightInfo;
import com.beldatra.imap.security.checkright.cache.RightCache;
import com.beldatra.iview.util.log.IviewLogger;

import java.util.Set;

public class OperationCommandPolicy implements ICheckRightPolicy{

    private static final int PRIORITY = 10;
    private IviewLogger log = TraceProxy.getLogger(OperationCommandPolicy.class);
    
    public int[] check(int userID, RightInfo[] rightInfos, int[] checkResult){
        try{
            // Only undecided entries are parsed. One non-numeric operation among them sends the
            // whole call to the catch.
            return check(checkResult,
                    toCommandIDs(rightInfos, checkResult), RightCache.getInstance().getOperationCommand());
        }catch(Exception e){
            log.info("OperationCommandPolicy | check | check right fail., userID =" + userID);
            log.error(e);
            return getCheckResult(UNPASS, checkResult);
        }
    }
    
    // undecided entries (-1) become 1 if the command is known, otherwise 0
    private int[] check(int[] checkResult, int[] commandIDs, Set<Integer> operationCommandSet){
        // Example: an operation of "205" with 205 in the set becomes PASS, while "206" missing
        // from the set becomes UNPASS. Slots for already decided entries hold 0 but are skipped by
        // the UNCHECK test.
        for(int i=0; i < commandIDs.length; i++){
            if(checkResult[i] == UNCHECK){
            	if(operationCommandSet.contains(commandIDs[i])){
            		checkResult[i] = PASS;
            	}
            	else checkResult[i] = UNPASS;
            }
        }
        return checkResult;
     }
    
    private int[] toCommandIDs(RightInfo[] rightInfos, int[] checkResult) throws Exception{
        int[] commandIDs = new int[rightInfos.length];
        for(int i=0;i < commandIDs.length; i++){
        		if(checkResult[i] == UNCHECK){
        			// Integer.valueOf throws NumberFormatException for null or non-numeric text.
        			// The result is unboxed into the int array.
        			commandIDs[i] = Integer.valueOf(rightInfos[i].operation);
        		}
        }
        return commandIDs;
    }
    
    /**
     * Like the -1-only variants elsewhere, entries decided by earlier policies keep their values.
     */
    private int[] getCheckResult(int result, int[] checkResult){
        for(int i=0; i < checkResult.length; i++){
            if(checkResult[i] == UNCHECK)
                checkResult[i] = result; 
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
		// 31 * 1 + 10 = 41.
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
		if (PRIORITY != ((OperationCommandPolicy) obj).getPriority())
			return false;
		return true;
	}

}
