/*
 * A policy with priority 2 that acts only for users in the admin group. For them it sets every
 * still-UNCHECK right to PASS, except rights on SecurityApplication and rights RightCache does not
 * report as existing static rights. Other users' results are returned untouched. If the membership
 * lookup throws, the same selection of entries is set to UNPASS instead.
 */
package com.beldatra.imap.security.checkright.policy;

import com.beldatra.external.sm.client.base.SessionService;
import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.imap.security.checkright.ICheckRightPolicy;
import com.beldatra.imap.security.checkright.RightInfo;
import com.beldatra.imap.security.checkright.cache.RightCache;
import com.beldatra.imap.security.main.EmfUserManager;
import com.beldatra.iview.util.log.IviewLogger;

public class AdminGroupPolicy implements ICheckRightPolicy {
    
    private static final int PRIORITY =2;
    
    private IviewLogger log = TraceProxy.getLogger(AdminGroupPolicy.class);
    
    @Override
    public int[] check(int userID, RightInfo[] rightInfos, int[] checkResult) {
        try {
            // Membership is looked up by the name of the user userID.
            boolean isAdminGroup = SessionService.getInstance().isAdminGroupUser(EmfUserManager.getInstance().getUserNameById(userID));
            // Non-members get the array back unchanged.
            if (!isAdminGroup) {
                return checkResult;
            }
            return getCheckResult(PASS,rightInfos,checkResult);

        } catch (Exception e) {
            log.info("AdminGroupPolicy | check | check right fail. , userID = " + userID);
            log.error("", e);
            // The failure path uses the same filter as the success path, so only the selected
            // entries become UNPASS.
            return getCheckResult(UNPASS,rightInfos,checkResult);
        }
    }

    private int[] getCheckResult(int result,RightInfo[] rightInfos, int[] checkResult) {
        for(int i = 0; i < rightInfos.length; i++) {
            // Entries that are not UNCHECK are never overwritten here.
            if (checkResult[i] == UNCHECK) {// 只处理没有判断过的资源
                // Security application rights and rights not known as static stay UNCHECK.
                if(!isSecurityAppRight(rightInfos[i]) && isExistRight(rightInfos[i])){
                    // 排除不存在的静态权限
                    checkResult[i] = result;
                }
            }
        }
        return checkResult;
    }
    
    private boolean isExistRight (RightInfo info){
        try {
            return RightCache.getInstance().isExistStaticRight(info);
        } catch (Exception e) {
            log.info("AdminGroupPolicy | isExistRight | it is not exist right. type = "+ info.objectClassType + " classname = "+info.objectClassName + " oid = "+info.objectID+" operation = "+info.operation);
            // A lookup error is treated as "does not exist", so that entry is left as it was.
            return false;
        }
    }
    
    private boolean isSecurityAppRight(RightInfo right) {
        return right.objectClassType.equals("APPLICATION") && right.objectClassName.equals("SecurityApplication");
    }

    @Override
    public int getPriority() {
        return PRIORITY;
    }
    @Override
    public int compareTo(ICheckRightPolicy o) {
        // Returns -1 when this priority is lower and 1 otherwise, so two policies with equal
        // priority both report "greater" and 0 is never returned.
        return (PRIORITY < o.getPriority() )? -1 : 1;
    }
    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        // The hash depends only on PRIORITY, 31 + 2 = 33, matching equals, which treats every
        // instance of this class as equal.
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
        if (PRIORITY != ((AdminGroupPolicy) obj).getPriority())
            return false;
        return true;
    }

}
