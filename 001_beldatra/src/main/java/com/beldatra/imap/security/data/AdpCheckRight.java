/*
 * Caches the logged-in user's permission answers: granted or denied results per command id, the
 * security-object and sub-resource maps fetched from the server, and whether the user may manage
 * every resource. getInstance returns one shared instance, created when the class loads.
 * getUserRightInfo reads the user's role flags and must run first, because registerEvent, the
 * server fetches and several checks read curUser or those flags. handle then clears or patches the
 * caches as security events arrive, so the next query refetches. Nearly all cache access is
 * guarded by one lock object, and the all-resource flag is loaded lazily under a separate static
 * lock.
 */
package com.beldatra.imap.security.data;

import com.beldatra.external.dsf.base.rpc.DataRecord;
import com.beldatra.external.dsf.base.rpc.DataTable;
import com.beldatra.external.dsf.base.rpc.RpcEvent;
import com.beldatra.external.dsf.base.rpc.RpcMessage;
import com.beldatra.external.general.adapter.message.EmfProductResourceIDConvert;
import com.beldatra.external.sm.client.base.SessionService;
import com.beldatra.external.sm.client.base.common.model.UserInfo;
import com.beldatra.external.sm.util.EmfSecurityUtil;
import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.imap.security.checkright.CheckRightCenter;
import com.beldatra.imap.security.checkright.RightInfo;
import com.beldatra.imap.security.checkright.cache.RightCache;
import com.beldatra.imap.security.checkright.cache.SetRightCache;
import com.beldatra.imap.security.event.handers.UserAddOrDelHandler;
import com.beldatra.imap.security.util.GlobalUtil;
import com.beldatra.imap.security.util.RpcInvoker;
import com.beldatra.iview.util.log.IviewLogger;
import com.beldatra.sm.client.base.event.EventRegisterFactory;
import com.beldatra.sm.client.base.event.IEventHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdpCheckRight implements IEventHandler
{
    private IviewLogger log = TraceProxy.getLogger(AdpCheckRight.class);

    /**
     * Reset to false only after a successful server fetch in getSoidAndSubResOIDListMap, so a
     * failed fetch leaves it true and the next call retries.
     */
    private boolean isRefreshDomain = true; // 表示是否需要刷新与当前用户相关联的业务域，true表示需要刷新
    //管理的网元成员
    private Map<String, Map<String, String>> soidAndSubResOIDListMap = new HashMap<String, Map<String, String>>();
    // 缓存cmdid与权限的对应关系
    private Map<Integer, Boolean> cmdidResultMap = new HashMap<Integer, Boolean>();
    /**
     * 当前用户信息.
     */
    private UserInfo curUser = null;
    // 是否是管理员
    private boolean isAdmin = false;
    // 是否是管理员组
    private boolean isAdminGroupUser = false;
    // 是否是安全管理员组成员
    private boolean isSecurityMgrGroupUser = false;
    // 是否有管理系统中所有网元的权限
    private boolean hasAllResRight = false;

    // 是否已经通过Server取得了hasAllResRight
    private boolean hasLoadedAllResRightFlag = false;
    /**
     * Static, so it is shared by every instance; getHasAllResRight checks the flag again under it,
     * so concurrent callers make one server call.
     */
    private static final Object loadAllResRightLock = new Object();
    // 对一些重要的数据进行加锁操作，防止脏数据
    private Object lock = new Object();

    //权限校验入口
    private CheckRightCenter checkRightCenter = new CheckRightCenter();

    private static AdpCheckRight instance = new AdpCheckRight();

    public static AdpCheckRight getInstance()
    {
        return instance;
    }

    // 清除缓存，包括soid缓存，cmdid结果缓存等
    public void clearRightCache()
    {
        // The in-memory state is cleared under the lock, and then RightCache is cleared before its
        // static rights are reloaded. The reverse order would wipe the freshly reloaded static
        // rights.
        synchronized (lock)
        {
            //清除SOID的缓存
            isRefreshDomain = true;
            // 生成缓存之前清空缓存
            hasAllResRight = false;
            // With the flag false, the next hasAllDevMgrRight from an ordinary user makes a fresh
            // server call.
            hasLoadedAllResRightFlag = false;
            soidAndSubResOIDListMap.clear();

            // 清除cmdid结果的缓存
            cmdidResultMap.clear();
        }

        //清除本地对应的缓存
        RightCache.getInstance().clear();

        //重新加载静态信息
        RightCache.getInstance().handleStaticRightUpdate();
    }


    // 判断缓存中是否已有某个cmdid的权限结果
    public boolean isExist(int cmdid)
    {
        // Call this before getCheckResult; an event may still clear the entry in between, and
        // getCheckResult then reads it as not granted.
        synchronized (lock)
        {
            return cmdidResultMap.containsKey(cmdid);
        }
    }

    public boolean getCheckResult(int cmdid)
    {
        synchronized (lock)
        {
            // An absent entry yields null, which compares as not granted, so unknown and denied
            // both return false.
            return Boolean.TRUE.equals(cmdidResultMap.get(cmdid));
        }
    }

    // 将针对某个cmdid的权限结果添加到缓存中（后端返回后把权限的结果加到缓存中）
    public void addCheckResult(int cmdid, boolean result)
    {
        synchronized (lock)
        {
            cmdidResultMap.put(cmdid, result);
        }
    }

    /**
     * Each value of 1 is stored as granted and any other integer as denied; for example {5:1, 7:0}
     * stores 5 as true and 7 as false. Values must be non-null, because the comparison unboxes
     * them.
     */
    public void addCheckResult(Map<Integer, Integer> cmdIdNResultMap)
    {
        synchronized (lock)
        {
            Set<Integer> cmdIDs = cmdIdNResultMap.keySet();
            for (Iterator<Integer> iterator = cmdIDs.iterator(); iterator.hasNext(); )
            {
                int cmd = iterator.next();
                cmdidResultMap.put(cmd, 1 == cmdIdNResultMap.get(cmd));
            }
        }
    }

    //针对某设备是否可管，实际是对所有管理域进行判断
    public boolean hasAllDevMgrRight()
    {
        // Role flags are tested first, so the server call behind getHasAllResRight is reached only
        // by users with none of the three roles.
        return isAdmin || isAdminGroupUser || isSecurityMgrGroupUser || getHasAllResRight();
    }

    public boolean isAdminOrAdminGroupUser()
    {
        return isAdmin || isAdminGroupUser;
    }

    public boolean isAdmin(int userId) throws Exception
    {
        // Asks SessionService on every call and caches nothing. The group check resolves the
        // user's name through UserAddOrDelHandler.
        return SessionService.getInstance().isAdminUser(userId) || SessionService.getInstance().isAdminGroupUser(UserAddOrDelHandler.getInstance().getUserNameByID(userId));
    }

    // 取得当前用户有关用户权限的数据
    public void getUserRightInfo()
    {
        // Overwrites all role flags from the session. Only users with none of the roles go on to
        // reload the all-resource flag and, if that flag is false, preload the security-object
        // maps.
        curUser = SessionService.getInstance().getCurUser();
        isAdmin = SessionService.getInstance().isAdminUser();
        isAdminGroupUser = SessionService.getInstance().isAdminUserGroup();
        isSecurityMgrGroupUser = SessionService.getInstance().isSecurityMgrGroupUser();
        if (!isAdmin && !isAdminGroupUser && !isSecurityMgrGroupUser)
        {
            // 非管理员用户需要判断一下有没有管理所有网元管理域的权限
            try
            {
                // 重新将hasLoadedAllResRightFlag(应该是表征重新取的状态)状态置为false
                hasLoadedAllResRightFlag = false;
                // 取一次hasAllResRight, 因为在没有取拓扑或通知关于网元或域相关的事件前不会自己重新加载hasAllResRight
                hasAllResRight = getHasAllResRight();
                if (!hasAllResRight)
                {
                    // 获取业务域下面的SOID
                    this.getSoidAndSubResOIDListMap();
                }
            }
            catch (Exception e)
            {
                // The exception is only logged, so the flags keep whatever values were set before
                // the failure.
                log.error("get right info failure.");
            }
        }
    }

    // 注册事件
    public void registerEvent()

    {
        // 只有非管理员用户才需要注册以下事件
        if (!isAdmin)
        {
            // Admins register nothing. Admin-group and security-manager users register only the
            // user-changed event "3:8", so that handle can re-read their group roles. All other
            // users register every event listed here.
            if (!(isAdminGroupUser || isSecurityMgrGroupUser))
            {
                EventRegisterFactory.create().register("3:23", this);//SecObj创建
                EventRegisterFactory.create().register("1:2", this);//用户加入组
                EventRegisterFactory.create().register("1:3", this);//用户退出组
                EventRegisterFactory.create().register("3:11", this);//SecObj删除
                EventRegisterFactory.create().register("3:24", this);//设备被SecObj管理
                EventRegisterFactory.create().register("3:15", this);//网元内容变化
                EventRegisterFactory.create().register("3:25", this);//指定网元被用户管理(发送管理的网元)
                EventRegisterFactory.create().register("3:6", this);//子网变化
                EventRegisterFactory.create().register("3:2", this);//网元变化
                EventRegisterFactory.create().register("5:2", this);//管理对象变化
            }
            EventRegisterFactory.create().register("3:8", this);//用户变化事件
        }
    }

    public boolean handle(RpcEvent event)
    {
        // Builds the key "main:sub" that is matched against the strings used in registerEvent.
        int mainType = event.getMessage().getInt("MainType");
        int subType = event.getMessage().getInt("SubType");
        String eventType = mainType + ":" + subType;
        // True once the join/leave branch has cleared RightCache; the later generic clear of
        // RightCache and SetRightCache is then skipped.
        boolean isSecObjCreDelEvt = false;//标记是否为SOID创建和删除的事件
        synchronized (lock)
        {

            if (eventType.equals("3:8"))
            {
                // A user-changed event that does not mention the current user returns early and
                // leaves every cache and role flag untouched.
                if(!isCurrentUserInvolved(event))
                {
                    return true;//当前用户信息没有变化直接返回
                }
            }

            if (eventType.equals("1:2") || eventType.equals("1:3")) // 有一个用户加入或退出组
            {
                log.info("SECURITY_OBJECT_CREATED");
                isSecObjCreDelEvt = true;    //标记是由isSecObjCreDelEvt导致的clear,不需要重复调用

                //重新加载用户组，并进行比较
                RightCache.getInstance().clear();
                cmdidResultMap.clear();

                DataTable userdt = event.getMessage().getTable("userTable");//变化的用户
                DataTable addSOdt = event.getMessage().getTable("addSO");   //add表：增加的soid
                DataTable delSOdt = event.getMessage().getTable("delSO");   //删除的soid

                // && binds tighter than ||, so this is true when the user table is missing, or
                // when both object tables are missing. For example, userdt present, addSO null and
                // delSO present gives false, and the map is patched.
                if (null == userdt || null == addSOdt && null == delSOdt)//增加的或删除的为空
                {
                    log.error("no additional data for security object created and deleted event, so clear domian.");
                    //保守处理
                    isRefreshDomain = true;
                    soidAndSubResOIDListMap.clear();
                    cmdidResultMap.clear();
                }
                else
                {
                    try
                    {
                        for (DataRecord dr : userdt)
                        {
                            log.info("userID:" + dr.getInt("userID") + " curUser.id:" + curUser.id);
                            // Only the current user's record patches the map, and the loop stops
                            // at the first match. Changes to other users clear only the command
                            // cache.
                            if (dr.getInt("userID") == curUser.id)
                            {
                                // If "soidMap" is absent, the put or remove below throws, and the
                                // catch then falls back to a full refresh.
                                Map<String, String> soidMap = soidAndSubResOIDListMap.get("soidMap");
                                if (null != addSOdt)
                                {
                                    for (DataRecord sodr : addSOdt)
                                    {
                                        log.info("add sodr.get(SOID):" + sodr.get("SOID"));
                                        // The SOID is stored as both key and value, because the
                                        // membership checks test for a non-null value.
                                        soidMap.put(sodr.get("SOID"), sodr.get("SOID"));
                                    }
                                }
                                if (null != delSOdt)
                                {
                                    for (DataRecord sodr : delSOdt)
                                    {
                                        log.info("del sodr.get(SOID):" + sodr.get("SOID"));
                                        soidMap.remove(sodr.get("SOID"));
                                    }
                                }
                                break;
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        //保守处理
                        log.error("get table info failure for userTable or addSO or delSO, so clear domian.");
                        isRefreshDomain = true;
                        soidAndSubResOIDListMap.clear();
                        cmdidResultMap.clear();
                    }
                }
            }
            // Here "3:8" applies only to the current user, since other users' events returned
            // earlier. These events discard the domain maps and command results, so the next query
            // refetches.
            if (eventType.equals("3:11") || eventType.equals("3:24") || eventType.equals("3:8") || eventType.equals("3:6") || eventType.equals("5:2") || eventType.equals("3:2"))
            {
                // 当soid被删除和网元被用户管理的时候，则需要清除缓存
                // 保守处理
                isRefreshDomain = true;
                soidAndSubResOIDListMap.clear();
                cmdidResultMap.clear();
            }
        }
        // isNeedClearRights excludes move operations. The join/leave events skip this step because
        // RightCache was already cleared above.
        if ((isNeedClearRights(event, eventType)) && (!isSecObjCreDelEvt))
        {
            // 对于发生SOID创建和删除,上面已经做了清除,在此再次调用没有多大价值，多做了工作
            log.info("isSecObjCreDelEvt:" + isSecObjCreDelEvt);
            RightCache.getInstance().clear();
            SetRightCache.getInstance().clear();
        }
        if (eventType.equals("3:8"))
        {
            // The roles are re-read from SessionService outside the lock after any user-changed
            // event involving the current user.
            isAdminGroupUser = SessionService.getInstance().isAdminGroupUser(curUser.name);
            isSecurityMgrGroupUser = SessionService.getInstance().isSecurityMgrGroup(curUser.id);
        }

        // 当接收到USER_CHANGED表明用户域可能发生变化，而当接收到SUBNET_CHANGED，NE_INNER_INFO_CHANGED，NE_DELETED表明资源树的结构发生变化，而管理系统中所有网元的权限可能因此发生变化
        // 因此当接收到上述事件的时候，应该将hasLoadedAllResRightFlag置为false，这样下次如何取，就可以达到更新hasAllResRight的值
        if (eventType.equals("3:8") || event.getType().equals("3:6") || eventType.equals("3:2"))
        {
            // hasAllResRight keeps its old value until the next getHasAllResRight call sees the
            // false flag and asks the server again.
            hasLoadedAllResRightFlag = false;
        }
        // Every event is reported as handled, including those that returned early.
        return true;
    }

    // 取得用户是否有管理所有网元管理域的权限
    private boolean getHasAllResRight()
    {
        // The unlocked check avoids locking on the common path; the recheck inside the lock stops
        // a second thread from repeating the server call.
        if (!hasLoadedAllResRightFlag)
        {
            synchronized (loadAllResRightLock)
            {
                if (!hasLoadedAllResRightFlag)
                {
                    hasAllResRight = RpcInvoker.getInstance().hasAllResRight();
                    hasLoadedAllResRightFlag = true;
                }
            }
        }
        return hasAllResRight;
    }

    /**
     * 判断当前用户是否在用户变化事件所涉及的用户中
     */
    private boolean isCurrentUserInvolved(RpcEvent event)
    {
        RpcMessage message = event.getMessage();
        String desc = message.getString("Description");
        // Only messages whose Description is exactly "user changed" are searched. Any other
        // description counts as not involving the current user, so handle returns without
        // clearing.
        if (desc.equals("user changed"))
        {
            DataTable userInfoTable = message.getTable("ADDITIONAL");
            for (DataRecord userInfo : userInfoTable)
            {
                if (userInfo.getInt("userid") == curUser.id)
                {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isNeedClearRights(RpcEvent event, String eventType)
    {
        // The "Domain" field carries the operation name for these events.
        String oprType = event.getMessage().getString("Domain");
        if (eventType.equals("3:6")) // 子域内容变化
        {
            // 特殊情况，即如果执行的是网元移动、子域移动的操作则会产生此事件，但是这种事件是不需要触发权限清除的
            if ("moveSubnet".equals(oprType) || "moveNE".equals(oprType))
            {
                return false;
            }
        }
        else if (eventType.equals("3:2"))
        { // 资源内容变化，同样存在上述特殊情况
            if ("moveSubnet".equals(oprType) || "moveNE".equals(oprType))
            {
                return false;
            }
        }

        // Every event type other than moveSubnet or moveNE under "3:6" or "3:2" leads to clearing.
        return true;
    }

    public Map<String, Map<String, String>> getSoidAndSubResOIDListMap()
    {
        synchronized (lock)
        {
            // An empty server result is stored with "soidMap" mapped to null, so callers find the
            // map non-empty and deny access. If the fetch throws, the flag stays true and the old,
            // possibly cleared, map is returned.
            if (isRefreshDomain)
            {
                try
                {
                    // 从Server端取该用户与业务域相关联的信息：包括业务域与它管理的网元以及它与管理的子网信息
                    soidAndSubResOIDListMap = RpcInvoker.getInstance().getAllSOIDAndSubResOIDByUserID(curUser.id);
                    if (soidAndSubResOIDListMap.isEmpty())
                    {
                        soidAndSubResOIDListMap.put("soidMap", null);
                    }
                    // 收到Server端返回的信息后，将刷新状态置为false
                    isRefreshDomain = false;
                }
                catch (Exception e)
                {
                    log.error("", e);
                }
            }
        }
        // Returns the live map rather than a copy; the callers in this class read it while holding
        // the lock.
        return soidAndSubResOIDListMap;
    }


    /** 判断设备是否被SOID管理-根据soid缓存判断   */

    public boolean checkUserSOManaged(String soid)
    {
        if (hasAllDevMgrRight())
        {
            return true;
        }

        synchronized (lock)
        {
            Map<String, String> soidMap = getSoidAndSubResOIDListMap().get("soidMap");
            if (soidMap != null)
            {
                // The SOID is converted to an FDN before the lookup. A "*" entry grants every
                // object.
                String fdn = EmfProductResourceIDConvert.getInstance().resourceId2Fdn(soid);
                if ((soidMap.get("*") != null) || (soidMap.get(fdn) != null))
                {
                    return true;
                }
            }

            return false;
        }
    }


    /**
     * 判断设备是否被SOID管理-根据soid缓存判断,中如果不可管再次刷新缓存判断
     */
    public boolean checkUserSOManagedForTopo(String soid)
    {
        // On a miss, the maps are dropped and fetched once more, so objects assigned since the
        // last fetch are found without an event. Each miss therefore costs one server call.
        if (checkUserSOManaged(soid))
        {
            return true;
        }
        synchronized (lock)
        {
            isRefreshDomain = true;
            soidAndSubResOIDListMap.clear();
        }
        return checkUserSOManaged(soid);
    }

    public boolean[] checkUserSOManaged(String[] soidArray)
    {
        // Every entry starts as true, so users who manage all devices get all true. An empty array
        // yields an empty result.
        boolean[] retArray = new boolean[soidArray.length];
        for (int i = 0; i < soidArray.length; i++)
        {
            retArray[i] = true;
        }
        if (hasAllDevMgrRight())
        {
            return retArray;
        }
        synchronized (lock)
        {
            // 根据soidMap判断是否是被管理
            Map<String, String> soidMap = getSoidAndSubResOIDListMap().get("soidMap");
            if (soidMap == null)
            {
                for (int i = 0; i < soidArray.length; i++)
                {
                    retArray[i] = false;
                }
                return retArray;
            }
            for (int i = 0; i < soidArray.length; i++)
            {
                if (soidMap.get(soidArray[i]) != null)
                {
                    retArray[i] = true;
                }
                else
                {
                    retArray[i] = false;
                }
            }
            return retArray;
        }
    }

    /**
     * 判断设备是否被用户管理-如果设备ID或者设备ID为前缀的子设备符合在字符串则可管理
     */
    public boolean checkUserSubResManaged(String phyResOID)
    {
        if (hasAllDevMgrRight())
        {
            return true;
        }

        boolean hasRes; //是否可管理相关信息
        synchronized (lock)
        {
            Map<String, String> phySubResOIDMap = getSoidAndSubResOIDListMap().get("phySubResOIDMap");
            if (phySubResOIDMap == null)
            {
                return false;
            }

            // deviceID is the first element returned by dealSplitToGlobal for phyResOID and the
            // extended FDN divider.
            String deviceID = GlobalUtil.dealSplitToGlobal(phyResOID, EmfSecurityUtil.getFdnDivideSymbolEx())[0];
            // The lock is re-entered inside checkUserSOManaged, which works because Java monitors
            // are re-entrant.
            if (!checkUserSOManaged(deviceID))//不管理则直接返回
            {
                return false;
            }

            // A device listed itself grants only the resources listed exactly.
            if (phySubResOIDMap.containsKey(deviceID))//区分设备和子资源
            {
                return null != phySubResOIDMap.get(phyResOID);
            }
            hasRes = false;
            Set<String> keySet;
            int index;
            keySet = phySubResOIDMap.keySet();
            for (String key : keySet)
            {
                index = key.indexOf(deviceID);
                // A key that contains deviceID at either of these positions means the device has
                // per-resource entries.
                if (index == 0 || index == 3)
                {
                    hasRes = true;
                    break;
                }
            }

            // When no key refers to the device, the whole device is treated as manageable.
            if (!hasRes)//不管理任何资源
            {
                return true;
            }

            //改变的设备在管理的设备列表中
            if (null != phySubResOIDMap.get(phyResOID))
            {
                return true;
            }

            //改变的设备是某设备(可全部管理的设备)的儿子
            int find1;
            int find2;
            String ch;
            keySet = phySubResOIDMap.keySet();
            for (String oid : keySet)
            {
                // A key that starts with phyResOID means phyResOID is an ancestor of a listed
                // resource, so it is granted.
                find1 = oid.indexOf(phyResOID);
                if (find1 == 0 || find1 == 3)
                {
                    return true;
                }

                // A value of "-1" marks a key whose descendants are all manageable.
                if (phySubResOIDMap.get(oid).equals("-1"))//设备的子类可管理(集合中使用)
                {
                    find2 = phyResOID.indexOf(oid);
                    if (find2 == 0)
                    {
                        // 判断下一个字母是否是“/”,防止有的用户可以管理/aaa，但是改变的却是/aaabbb，防止字符串匹配问题
                        ch = getChar(phyResOID, oid.length());
                        if (ch != null && ch.equals(EmfSecurityUtil.getFdnDivideSymbol()))
                        {
                            return true;
                        }
                    }
                }
            }

            return false;
        }
    }

    /**
     * Returns null when index is past the end. For example, phyResOID equal to oid yields null, so
     * that branch grants nothing.
     */
    private String getChar(String str, int index)
    {
        try
        {
            return String.valueOf(str.charAt(index));
        }
        catch (Exception e)
        {
            return null;
        }

    }

    public boolean[] checkUserSubResManaged(String[] phyResOIDArray)
    {
        boolean[] retArray = new boolean[phyResOIDArray.length];
        for (int i = 0; i < phyResOIDArray.length; i++)
        {
            retArray[i] = true;
        }
        if (hasAllDevMgrRight())
        {
            return retArray;
        }
        synchronized (lock)
        {
            // 根据phySubResOIDMap判断是否是被管理
            Map<String, String> phySubResOIDMap = getSoidAndSubResOIDListMap().get("phySubResOIDMap");
            if (phySubResOIDMap == null)
            {
                for (int i = 0; i < phyResOIDArray.length; i++)
                {
                    retArray[i] = false;
                }
                return retArray;
            }
            Set<String> keySet;
            // 根据phySubResOIDMap判断是是否被管理
            // 将phyResOIDArray里被可管理的数据置为true
            keySet = phySubResOIDMap.keySet();
            for (int i = 0; i < phyResOIDArray.length; i++)
            {
                if (phySubResOIDMap.get(phyResOIDArray[i]) != null)
                {
                    retArray[i] = true;
                    continue;
                }
                // 如果是按子网来管理的，那么如果一个业务域管理某个子域（特定子域），那么它也将自动可以管理该子域下的所有网元设备
                // 举例，子域list将包含/Local0/ems0/dom2960和/Local1/ems0/dom6509，当且phyResOIDArray包含/Local0/ems0/dom2960/Switch
                // 这个设备时，它应该也是可以管理的
                retArray[i] = false;
                for (String oid : keySet)
                {
                    // The prefix test runs both ways at index 0 only, with no divider check. For
                    // example, key "/x/y" grants the query "/x", and key "/x" grants "/x/z".
                    if (oid.indexOf(phyResOIDArray[i]) == 0 || phyResOIDArray[i].indexOf(oid) == 0)
                    {
                        // retArray[i]描述的设备是被keySet包含，即被当前用户管理的
                        retArray[i] = true;
                    }
                }
            }
            return retArray;
        }
    }

    /**
     * 判断某个子网是否为用户管理的子网
     *
     * @param strSubmapID 子网ID
     * @return 结果 true 用户所管理的； false 不是用户所管理的
     */
    public boolean isSubmapManagable(String strSubmapID)
    {
        try
        {
            // The current user's subnet list from RightCache is compared without regard to case.
            // Any exception, including a null list, is logged and gives false.
            List<String> subnetDNByUser = RightCache.getInstance().getSubnetDeviceSetRight(curUser.getId());
            for (int i = 0; i < subnetDNByUser.size(); i++)
            {
                if (subnetDNByUser.get(i).equalsIgnoreCase(strSubmapID))
                    return true;
            }
            return false;
        }
        catch (Exception e)
        {
            log.error("RightCache getSubnetDeviceSetRight is failure!");
            return false;
        }
    }

    /**
     * 权限校验底层接口
     */
    public int[] checkRight(RightInfo[] rightInfos, int userId) throws Exception
    {
        //刷新设备集合权限
        SetRightCache.getInstance().checkloadGroupSetRights(userId);
        // The group set rights for userId are loaded just before this call, so CheckRightCenter
        // works from current device-set rights.
        return checkRightCenter.checkRight(userId, rightInfos);
    }

    public int[] checkRight(RightInfo[] rightInfos) throws Exception
    {
        // Uses the cached current user, so getUserRightInfo must have run.
        return checkRight(rightInfos, curUser.id);
    }

    @Override
    public boolean specalHandle(RpcEvent event)
    {
        // Special handling runs the same logic as handle.
        return handle(event);
    }
}
