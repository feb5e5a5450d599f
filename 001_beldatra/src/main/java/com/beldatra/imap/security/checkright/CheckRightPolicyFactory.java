/*
 * Builds a register of nine check-right policies once, when the class loads, and hands callers
 * sorted copies of it. getCheckPolicyList copies the register's live list before sorting, using
 * the policies' own compareTo, so the shared list keeps its registration order.
 */
package com.beldatra.imap.security.checkright;

import com.beldatra.imap.security.checkright.policy.AllAppOperationSetPolicy;
import com.beldatra.imap.security.checkright.policy.AllDevOperationSetPolicy;
import com.beldatra.imap.security.checkright.policy.AllDeviceSetPolicy;
import com.beldatra.imap.security.checkright.policy.AllDomainDevSetPolicy;
import com.beldatra.imap.security.checkright.policy.CommonGroupPolicy;
import com.beldatra.imap.security.checkright.policy.CommonGroupWithoutDNPolicy;
import com.beldatra.imap.security.checkright.policy.DevSetOprSetPolicy;
import com.beldatra.imap.security.checkright.policy.SubnetDevSetPolicy;
import com.beldatra.imap.security.checkright.policy.TypePolicy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>Description: 检查权限的种类工厂类 </p>
 */
public class CheckRightPolicyFactory
{
    private static CheckRightPolicyRegister register;
    static {
        // Collections.sort is stable, so policies that compareTo reports as equal keep the
        // registration order given here.
        register = new CheckRightPolicyRegister();
        register.register(new CommonGroupPolicy());
        register.register(new AllDeviceSetPolicy());
        register.register(new AllAppOperationSetPolicy());
        register.register(new AllDevOperationSetPolicy());
        register.register(new TypePolicy());
        register.register(new SubnetDevSetPolicy());
        register.register(new DevSetOprSetPolicy());
        register.register(new CommonGroupWithoutDNPolicy());
        register.register(new AllDomainDevSetPolicy());
    }
    public static List<ICheckRightPolicy> getCheckPolicyList()
    {
        List<ICheckRightPolicy> policyList = new ArrayList<ICheckRightPolicy>(register.getPolicyList());
        // Each caller gets its own sorted copy, so concurrent checks do not sort a shared list.
        Collections.sort(policyList);
        return policyList;
    }
    /**
     * Empties the shared register for good, since the static block does not run again; every later
     * getCheckPolicyList then returns an empty list.
     */
    public static void clear()
    {
        register.clear();
    }
}
