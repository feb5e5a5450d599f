/*
 * A priority 6 policy for MANAGED_OBJECT rights that grants PASS through group-level device set
 * rights. Group ids come from RightCache, and checkloadGroupSetRights runs on the shared
 * SetRightCache before any right is examined. For each UNCHECK device right the user's groups are
 * tried in turn, and the first group that qualifies yields PASS; otherwise the entry stays
 * UNCHECK. An exception sets every entry to UNPASS.
 */
package com.beldatra.imap.security.checkright.policy;

import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.imap.security.checkright.ICheckRightPolicy;
import com.beldatra.imap.security.checkright.RightInfo;
import com.beldatra.imap.security.checkright.cache.RightCache;
import com.beldatra.imap.security.checkright.cache.SetRight;
import com.beldatra.imap.security.checkright.cache.SetRightCache;
import com.beldatra.iview.util.log.IviewLogger;

public class AllDeviceSetPolicy implements ICheckRightPolicy {
    
private IviewLogger log = TraceProxy.getLogger(AllDeviceSetPolicy.class);
    
    private static final int PRIORITY = 6;
    
    private RightCache cache = RightCache.getInstance();
    
    private SetRightCache tool = SetRightCache.getInstance();
    
    /**
     * Replaces the cache used for the group tests; the load call in check still uses the shared
     * instance.
     */
    public void setSetRightExtendTool(SetRightCache _tool){
        tool = _tool;
    }
    
    /**
     * Replaces the cache used for group ids and bit positions.
     */
    public void setRightCache(RightCache _cache){
        cache =_cache;
    }

    @Override
    public int[] check(int userID, RightInfo[] rightInfos, int[] checkResult) {
        try {
            int[] groupIDs = cache.getUserGroupIDs(userID);
            SetRightCache.getInstance().checkloadGroupSetRights(userID);
            for (int i = 0; i < rightInfos.length; i++) {
                if (checkResult[i] == UNCHECK && isDeviceRight(rightInfos[i])) {
                    checkResult[i] = check(rightInfos[i], groupIDs);
                }
            }
            return checkResult;
        } catch (Exception e) {
            log.info("AllDeviceSetPolicy | check | check right fail. , userID = " + userID);
            log.error("", e);
            return getCheckResult(UNPASS,rightInfos, checkResult);
        }
    }

    /**
     * Whether the right is the visibility right is computed once, since it depends only on the
     * right and not on the group.
     */
    private int check(RightInfo rightInfo, int[] groupIDs) throws Exception {
        boolean isVisibleRight = isVisibleRight(rightInfo);
        for (int groupID : groupIDs) {
            SetRight setRight = tool.getGroupSetRight(groupID);
            //增加resource权限的过滤
            if(isVisibleRight && tool.hasAllObjectSet(setRight.devSetIDs)){
                return PASS;
            }
            if (tool.hasAllObjectSetBindTheRight(groupID, rightInfo)) {
                return PASS;
            }
        }
        // No group qualified, so the entry is left for later checks.
        return UNCHECK;
    }

    private int[] getCheckResult(int result, RightInfo[] rightInfos, int[] checkResult) {
        for(int i = 0; i < rightInfos.length; i++) {
            checkResult[i]=result;
        }
        return checkResult;
    }

    // 区分Resource权限
    private boolean isVisibleRight(RightInfo right) throws Exception {
        // The bit position is looked up by class type id, class name and operation; equality with
        // DEVICE_VISIBLE_RIGHT_BIT_SITE identifies the visibility right.
        int accBitSite = cache.getBitSite(RightInfo.getObjectClassTypeID(right.objectClassType), right.objectClassName, right.operation);
        
        return accBitSite == RightCache.DEVICE_VISIBLE_RIGHT_BIT_SITE;
    }

    // 判读传入的权限是否为对象权限
    private boolean isDeviceRight(RightInfo right) {
        return "MANAGED_OBJECT".equals(right.getObjectClassType());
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
        if (PRIORITY != ((AllDeviceSetPolicy) obj).getPriority())
            return false;
        return true;
    }

}
