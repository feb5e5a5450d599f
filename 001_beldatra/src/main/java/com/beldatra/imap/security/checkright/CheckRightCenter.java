package com.beldatra.imap.security.checkright;

import java.util.Arrays;

/**
 * Runs the registered policies in priority order over one result array; each policy decides
 * only the entries still UNCHECK. Entries no policy decided stay UNCHECK.
 */
public class CheckRightCenter
{
    public int[] checkRight(int userID, RightInfo[] rightInfos) throws Exception
    {
        int[] result = new int[rightInfos.length];
        Arrays.fill(result, ICheckRightPolicy.UNCHECK);
        for (ICheckRightPolicy policy : CheckRightPolicyFactory.getCheckPolicyList())
        {
            result = policy.check(userID, rightInfos, result);
        }
        return result;
    }
}
