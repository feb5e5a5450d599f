package com.beldatra.imap.security.checkright;

/**
 * <p>Description: 检查权限的规则</p>
 */
public interface ICheckRightPolicy extends Comparable<ICheckRightPolicy>
{
    /**
     * These are the result codes policies report: passed, not passed, or not checked.
     */
    int PASS = 1;
    int UNPASS = 0;
    int UNCHECK = -1;
    /**
     * 返回检查顺序
     * @return int
     */
    int getPriority();
    /**
     * 检查权限
     * @param userID int
     * @param rightInfos RightInfo[]
     * @param checkResult int[]
     * @return int[]
     */
    int[] check(int userID, RightInfo[] rightInfos, int[] checkResult);
}
