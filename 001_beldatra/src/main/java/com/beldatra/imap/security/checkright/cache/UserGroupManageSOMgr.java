/*
 * Decides whether a user group manages an object by trying four sources in turn. These are the
 * group's device sets, a managed right on the object's class type, subnet device sets among the
 * object's ancestor subnets, and a managed right bound to the object itself. The first true result
 * ends the check.
 */
package com.beldatra.imap.security.checkright.cache;

import java.util.Set;

/**
 * 用户组的管理范围，包括设备对象集、子域设备对象集和所有已被该权限直接绑定的设备对象
 */
public class UserGroupManageSOMgr {
    
    private static final String MANAGED_RIGHT = "MANAGED_RIGHT";
    
    private static final String SPLIT = ":";
    
    private static final int TYPE = 1;
    
    private static UserGroupManageSOMgr instance = new UserGroupManageSOMgr();
    
    public static UserGroupManageSOMgr getInstance(){
        return instance;
    }
    
    /**
     * UserGroupManageSOMgr.hasManagedRight
     * true: has Managed Object DeviceSet SubNetDs right
     *       UI 顶层节点的特殊处理；仅仅是ds的对象类型的处理
     * false: no Managed Object DeviceSet right
     */
    public boolean hasManagedRight(int groupId, String oid, String className) throws Exception{
        // UI 顶层节点的特殊处理；
        if("NE=1".equals(oid) || "1".equals(oid)|| "".equals(oid)){
            // The oids "NE=1", "1" and the empty string pass without consulting any cache.
            return true;
        }

        // The || chain short-circuits, so the subnet check, which may make an RPC call through
        // SubnetTempCache, runs only when both earlier checks fail.
        return hasDeviceSetRight(groupId, className, oid)
                || hasDeviceTypeRight(groupId, className)
                || hasSubnetDeviceSetRight(groupId, oid)
                || hasDeviceRight(groupId,oid,className);
    }
    
    //has Managed Device DeviceSet right
    private boolean hasDeviceSetRight(int groupId, String className, String oid) throws Exception{
        SetRight setRight = SetRightCache.getInstance().getGroupSetRight(groupId);// 设备域
        if (setRight != null) {
            int[] devSetIDs = setRight.devSetIDs;
            for (int id : devSetIDs) {
                // Ids equal to 0 are skipped and are never tested for membership.
                if(id != 0 && SetRightCache.getInstance().devSetContainsID(id, oid)) {
                    return true;
                }
            }
        }
        
        return false;
    }

    // has Managed Device Type right
    private boolean hasDeviceTypeRight(int gourpId,  String className) throws Exception{
        return RightCache.getInstance().isGroupContainsTypeRight(gourpId, className, MANAGED_RIGHT);
    }
    
    //has Managed Subnet Device DeviceSet right
    private boolean hasSubnetDeviceSetRight(int groupId, String oid)throws Exception{
        // Repeated checks of the same oid within the cache's ten-second window reuse one RPC
        // result.
        SubnetIDnDNStruct struct = SubnetTempCache.getInstance().getSubnetDeviceSetStruct(oid);
        String[] allParentRecursion = struct.subnetDNs;
        Set<String> subnetDevSetOids = RightCache.getInstance().getGroupSubnetDeviceSetDNs(groupId);

        for (int i=0; i<allParentRecursion.length; i++) {
            // A match on any ancestor subnet DN is enough.
            if (subnetDevSetOids.contains(allParentRecursion[i])){
                return true;
            }
        }
        
        return false;
    }
    
    private  boolean hasDeviceRight(int groupId,String oid, String className) throws Exception{
        return RightCache.getInstance().isGroupHasManagedRight(groupId, getKey(className, oid));
    }
    
    /**
     * TYPE is 1, so class Router and oid X=5 give the key "1:Router:X=5".
     */
    private String getKey(String className,String oid){
        StringBuilder sb = new StringBuilder();
        sb.append(TYPE).append(SPLIT)
            .append(className).append(SPLIT)
            .append(oid);
        return sb.toString();
    }

}
