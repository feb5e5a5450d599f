/*
 * A priority 8 policy for MANAGED_OBJECT rights. It takes the device set ids SetRightCache returns
 * for the user from getContainAllMOOperationSetDevSetIDs. Each UNCHECK device right whose objectID
 * lies in one of those sets becomes PASS; the rest stay UNCHECK. A null or empty id list changes
 * nothing, and an exception in the outer loop sets every entry to UNPASS.
 */
package com.beldatra.imap.security.checkright.policy;

import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.imap.security.checkright.ICheckRightPolicy;
import com.beldatra.imap.security.checkright.RightInfo;
import com.beldatra.imap.security.checkright.cache.SetRightCache;
import com.beldatra.iview.util.log.IviewLogger;

import java.util.List;

/**
 * all device and operation set in user's group
 */
public class AllDevOperationSetPolicy implements ICheckRightPolicy {
    
    private IviewLogger log = TraceProxy.getLogger(AllDevOperationSetPolicy.class);

    private static final int PRIORITY = 8;
    
    private SetRightCache tool = SetRightCache.getInstance();
    
    /**
     * Swaps the SetRightCache used for both the id lookup and the membership tests.
     */
    public void setSetRightExtendTool(SetRightCache _tool){
        tool = _tool;
    }
    
    @Override
    public int[] check(int userID, RightInfo[] rightInfos, int[] checkResult) {
        try {
            List<Integer> devsetIds = tool.getContainAllMOOperationSetDevSetIDs(userID);
            
            // Returns before touching any right when the user has no such device sets.
            if (devsetIds == null || devsetIds.size()==0) {
                return checkResult;
            }
            for (int i = 0; i < rightInfos.length; i++) {
                if (checkResult[i] == UNCHECK && isDeviceRight(rightInfos[i])) {
                    // Only PASS or UNCHECK can be written here, so this policy never denies a
                    // right on its own.
                    checkResult[i] = check(rightInfos[i], devsetIds);
                }
            }
            return checkResult;
        } catch (Exception e) {
            log.info("AllDevOperationSetPolicy | check | check right fail. , userID =" + userID);
            log.error("", e);
            return getCheckResult(UNPASS,rightInfos,checkResult);
        }
    }

    /**
     * Returns PASS for the first set containing info.objectID, else UNCHECK. An exception from a
     * membership test is logged, and since a hit breaks out at once, the result is then UNCHECK.
     */
    private int check(RightInfo info, List<Integer> devsetIds) {
        int result = UNCHECK;
        try {
            // Repeats the caller's null and empty guard, so the helper also holds when called
            // alone.
            if(devsetIds != null && devsetIds.size() > 0){
                for(Integer id : devsetIds){
                    if(tool.devSetContainsID(id,info.objectID)){
                        result = PASS;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            log.error("",e);
        }
        return result;
    }

    // 判读传入的权限是否为对象权限
    private boolean isDeviceRight(RightInfo right) {
        // Only the exact type string MANAGED_OBJECT counts.
        return "MANAGED_OBJECT".equals(right.getObjectClassType());
    }

    private int[] getCheckResult(int result, RightInfo[] rightInfos, int[] checkResult) {
        for(int i = 0; i < rightInfos.length; i++) {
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
        if (PRIORITY != ((AllDevOperationSetPolicy) obj).getPriority())
            return false;
        return true;
    }

}
