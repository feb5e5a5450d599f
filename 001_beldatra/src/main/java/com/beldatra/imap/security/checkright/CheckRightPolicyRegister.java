package com.beldatra.imap.security.checkright;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 注册检查权限的策略 </p>
 */
class CheckRightPolicyRegister
{
    private List<ICheckRightPolicy> policyList;
    public CheckRightPolicyRegister()
    {
        // The capacity of 3 is only a starting size; the list grows as policies are added.
        policyList = new ArrayList<ICheckRightPolicy>(3);
    }
    public void register(ICheckRightPolicy policy)
    {
        policyList.add(policy);
    }
    public List<ICheckRightPolicy> getPolicyList()
    {
        // This returns the internal list itself; the factory sorts a copy of it.
        return policyList;
    }
    public void clear()
    {
        policyList.clear();
    }
}
