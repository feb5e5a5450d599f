/*
 * A priority 1 policy for admin users that sets every entry of the result array to PASS,
 * overwriting whatever was there. Non-admin results are returned untouched, and if the admin
 * lookup throws, every entry becomes UNPASS.
 */
package com.beldatra.imap.security.checkright.policy;

import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.imap.security.checkright.ICheckRightPolicy;
import com.beldatra.imap.security.checkright.RightInfo;
import com.beldatra.imap.security.main.EmfUserManager;
import com.beldatra.iview.util.log.IviewLogger;

public class AdminPolicy implements ICheckRightPolicy {
    
    private static final int PRIORITY =1;
    
    private IviewLogger log = TraceProxy.getLogger(AdminPolicy.class);
    
    @Override
    public int[] check(int userID, RightInfo[] rightInfos, int[] checkResult) {
        try {
            if (!EmfUserManager.getInstance().isAdmin(userID)) {
                return checkResult;
            }

            return getCheckResult(PASS, checkResult);
        } catch (Exception e) {
            log.info("AdminPolicy | check | check right fail., userID =" + userID);
            log.error(e);
            return getCheckResult(UNPASS,checkResult);
        }
    }

    private int[] getCheckResult(int result, int[] checkResult) {
        // Iterates over checkResult itself rather than a rights array and overwrites entries that
        // are already decided.
        for(int i = 0; i < checkResult.length; i++) {
            checkResult[i]=result;
        }
        return checkResult;
        
    }

    @Override
    public int getPriority() {
        return PRIORITY;
    }
    
    @Override
    public int compareTo(ICheckRightPolicy o) {
        // With priority 1, this sorts ahead of any policy with a larger priority value; 0 is never
        // returned.
        return (PRIORITY < o.getPriority() )? -1 : 1;
    }
    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        // The hash is 31 + 1 = 32 for every instance, consistent with equals treating all
        // AdminPolicy objects as equal.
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
        if (PRIORITY != ((AdminPolicy) obj).getPriority())
            return false;
        return true;
    }

}
