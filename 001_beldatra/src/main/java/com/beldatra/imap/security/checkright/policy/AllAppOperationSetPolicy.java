/*
 * A priority 5 policy for APPLICATION rights. It reads the user's group ids from RightCache and
 * calls checkloadGroupSetRights for the user. It then passes each UNCHECK application right, other
 * than those on SecurityApplication, when any group's hasAllAppOprSetRight is true. Unmatched
 * rights stay UNCHECK. An exception sets every entry to UNPASS, including entries that were
 * already decided.
 */
package com.beldatra.imap.security.checkright.policy;

import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.imap.security.checkright.ICheckRightPolicy;
import com.beldatra.imap.security.checkright.RightInfo;
import com.beldatra.imap.security.checkright.cache.RightCache;
import com.beldatra.imap.security.checkright.cache.SetRightCache;
import com.beldatra.iview.util.log.IviewLogger;

public class AllAppOperationSetPolicy implements ICheckRightPolicy {
    
    private IviewLogger log = TraceProxy.getLogger(AllAppOperationSetPolicy.class);

    private static final int PRIORITY = 5;
    
    private SetRightCache tool = SetRightCache.getInstance();
    
    private RightCache cache = RightCache.getInstance();
    
    /**
     * Replaces only the cache used for the per-group test; the load call in check still goes to
     * the shared instance.
     */
    public void setSetRightExtendTool(SetRightCache _tool){
        tool = _tool;
    }
    
    public void setRightCache(RightCache _cache){
        cache =_cache;
    }
    
    @Override
    public int[] check(int userID, RightInfo[] rightInfos, int[] checkResult) {
        try {
            int[] groupIDs = cache.getUserGroupIDs(userID);
            // This call goes to the shared SetRightCache, not to tool, so an injected tool does
            // not receive it.
            SetRightCache.getInstance().checkloadGroupSetRights(userID);
            for (int i = 0; i < rightInfos.length; i++) {
                if (checkResult[i] == UNCHECK && isAppRight(rightInfos[i]) ) {
                    if( !isSecurityAppRight(rightInfos[i])){
                        // The first qualifying group ends the search; an empty group array leaves
                        // the entry UNCHECK.
                        for (int groupID : groupIDs) {
                            if (tool.hasAllAppOprSetRight(groupID)) {
                                checkResult[i] = PASS;
                                break;
                            }
                        }                            
                    }
                }
            }
            return checkResult;
        } catch (Exception e) {
            log.info("AllAppOperationSetPolicy | check | check right fail. , userID =" + userID);
            log.error("", e);
            return getCheckResult(UNPASS, rightInfos, checkResult);
        }
    }

    // 判读传入的权限是否为应用权限
    private boolean isAppRight(RightInfo right) {
        return "APPLICATION".equals(right.getObjectClassType());
    }

    private int[] getCheckResult(int result, RightInfo[] rightInfos, int[] checkResult) {
        for(int i = 0; i < rightInfos.length; i++) {
            // Overwrites every entry, including those another policy already set, unlike the
            // filtered success path.
            checkResult[i]=result;
        }
        return checkResult;
    }
    
    private boolean isSecurityAppRight(RightInfo right){
        // Only the class name is compared, because isAppRight has already required the type
        // APPLICATION.
        return "SecurityApplication".equals(right.objectClassName);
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
        if (PRIORITY != ((AllAppOperationSetPolicy) obj).getPriority())
            return false;
        return true;
    }

}
