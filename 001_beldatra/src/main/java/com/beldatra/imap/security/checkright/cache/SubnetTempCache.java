/*
 * Keeps only the most recent subnet lookup in one shared instance. A call reuses the stored struct
 * when its oid equals dn and under ten seconds have passed since the last successful call;
 * otherwise it fetches a fresh struct over RPC.
 */
package com.beldatra.imap.security.checkright.cache;

import com.beldatra.imap.security.util.RpcInvoker;

public class SubnetTempCache  {

    // 单例模式
    private static SubnetTempCache instance = new SubnetTempCache();

    private SubnetTempCache() {
    }

    public static SubnetTempCache getInstance() {
        return instance;
    }

    // 仅仅缓存上次的返回值
    // 如果id与上次的一样，返回上次结果
    // 如果id与上次的不一样，去查询表得结果
    private SubnetIDnDNStruct struct = new SubnetIDnDNStruct();

    private long timeStamp;

    // 缓存的有效时间(10s)
    private static final long INVALID_TIME = 10 * 1000;

    public synchronized SubnetIDnDNStruct getSubnetDeviceSetStruct(String dn) throws Exception {
        if (!isValid(dn)) {
            struct = RpcInvoker.getInstance().getAllParentRecursionFrom(dn);
        }

        // The timestamp is reset on every successful call, hit or miss, so repeated calls for the
        // same dn keep extending the entry's life.
        timeStamp = System.currentTimeMillis();

        return struct;
    }

    private boolean isValid(String dn) {
        return dn.equals(struct.oid) && (System.currentTimeMillis() - timeStamp < INVALID_TIME);
    }
}
