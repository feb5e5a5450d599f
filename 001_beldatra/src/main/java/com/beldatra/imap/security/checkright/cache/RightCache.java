/*
 * Keeps a process-wide, lazily filled cache of permission data fetched through RightProxy. It
 * holds static rights keyed by type, class and operation, relations between static rights, users'
 * group IDs, and for each group its rights, type-access lists and subnet device-set DNs. Each
 * getter first runs a load step that calls the proxy only when its cache or requested key is
 * missing, then answers from memory. clear drops the user and group caches, and the timer and
 * right-changed callbacks route to it; handleStaticRightUpdate drops only static rights and
 * relations.
 */
package com.beldatra.imap.security.checkright.cache;

import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.imap.security.checkright.RightInfo;
import com.beldatra.imap.security.main.EmfUserManager;
import com.beldatra.iview.util.log.IviewLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>Description: 对用户权限进行缓存</p>
 */
public class RightCache implements IRightTimerListener, IRightChangedEventListener,
		IStaticRightUpdateEventListener {
	// 缓存
	public static final int DEVICE_VISIBLE_RIGHT_BIT_SITE = 1; // 设备可见权限的的bit串的位置
	private static final RightCache instance = new RightCache();
	/**
	 * Keyed by getStaticRightKey; it is filled whole on first use and refilled on the next use
	 * after handleStaticRightUpdate empties it.
	 */
	private final Map<String, StaticRight> static_right_cache = new ConcurrentHashMap<String, StaticRight>();// 静态权限缓存
	/**
	 * A plain ArrayList, read and written only inside methods synchronized on this instance.
	 */
	private final ArrayList<StaticRightRelation> static_right_relation_cache = new ArrayList<StaticRightRelation>();// 静态权限关联缓存
	private final Map<Integer, Map<String, Right>> group_right_cache = new ConcurrentHashMap<Integer, Map<String, Right>>();

	private final Map<Integer, int[]> user_group_cache = new ConcurrentHashMap<Integer, int[]>();// 用户组缓存

	// 实例化子加拓扑节点的视图
	private final Map<Integer, List<String>> group_subnet_deviceset_cache = new ConcurrentHashMap<Integer, List<String>>();

	private final Map<Integer, Map<String, List<String>>> group_typeAcc_cache = new ConcurrentHashMap<Integer, Map<String, List<String>>>();

	/**
	 * Filled once under the lock and handed out directly by getOperationCommand; none of the clear
	 * methods here empty it.
	 */
	private final Set<Integer> OperationCommandSet = new HashSet<Integer>();
	// RPC调用的接口
	private RightProxy proxy = RightProxy.getInstance();
	// 用来判断用户组
	private SetRightCache tool = SetRightCache.getInstance();

	public static RightCache getInstance() {
		return instance;
	}

	/**
	 * Later loads go through the new proxy; entries already cached stay until a clear drops them.
	 */
	public void setRightProxy(RightProxy _proxy) {
		proxy = _proxy;
	}

	public void setTool(SetRightCache _tool) {
		tool = _tool;
	}

	private synchronized void loadStaticRight() throws Exception {
		// Emptiness doubles as the not-loaded flag, so a proxy that returns no static rights is
		// asked again on every call.
		if (static_right_cache.isEmpty()) {
			StaticRight[] staticRightArray = proxy.getStaticRight();
			for (StaticRight staticRight : staticRightArray) {
				static_right_cache.put(getStaticRightKey(staticRight), staticRight);
			}
		}
	}

	/**
	 * 得到所有的静态权限，从数据库中加载所有的静态权限
	 *
	 * @return Map
	 * @throws Exception
	 */
	public Map<String, StaticRight> getStaticRight() throws Exception {
		loadStaticRight();
		return static_right_cache;
	}

	private synchronized void loadOperationCommand() throws Exception {
		if (OperationCommandSet.isEmpty()) {
			int[] operationCommandArray = proxy.getOperationCommand();
			for (int operationCommand : operationCommandArray) {
				OperationCommandSet.add(operationCommand);
			}
		}
	}

	/**
	 * 得到所有的操作列表
	 *
	 * @return Set
	 * @throws Exception
	 */
	public Set<Integer> getOperationCommand() throws Exception {
		loadOperationCommand();
		return OperationCommandSet;
	}

	/**
	 * 判断是否有此权限
	 *
	 * @param info
	 *            RightInfo
	 * @throws Exception
	 * @return boolean
	 */
	public boolean isExistStaticRight(RightInfo info) throws Exception {
		int bitSite = getBitSite(RightInfo.getObjectClassTypeID(info.objectClassType), info.objectClassName, info.operation);
		// getBitSite yields 0 when no static right has this key, so 0 stands for not found.
		return bitSite != 0;// surpport application level right
	}

	public int getBitSite(int type, String className, String operation) throws Exception {
		loadStaticRight();
		StaticRight right = static_right_cache.get(getStaticRightKey(type, className, operation));// 直接在缓存中取
		return right == null ? 0 : right.accBitSite;
	}

	public List<AccBit> getAccBit(int type, String className, String operation) throws Exception {
		// Hands SetRightCache a fresh empty list and the bit site, which is 0 when the right is
		// unknown.
		return tool.getAccBit(new LinkedList<AccBit>(), getBitSite(type, className, operation));
	}

	private String getStaticRightKey(StaticRight staticRight) {
		return getStaticRightKey(staticRight.type, staticRight.className, staticRight.operationID);
	}

	private String getStaticRightKey(int type, String className, String operation) {
		// Plain concatenation with no separator: type 1, class "Dev" and operation "view" give
		// "1Devview".
		return type + className + operation;
	}

	/**
	 * 通过获得相应权限的索引
	 *
	 * @param type
	 *            int
	 * @param className
	 *            String
	 * @param operation
	 *            String
	 * @throws Exception
	 * @return int
	 */
	public int getAccessID(int type, String className, String operation) throws Exception {
		loadStaticRight();
		StaticRight right = static_right_cache.get(getStaticRightKey(type, className, operation));// 直接在缓存中取
		return right == null ? 0 : right.id;
	}

	private void loadRightByUser(int userID) throws Exception {
		// A user's group IDs are fetched once and kept until clear() drops them.
		if (!user_group_cache.containsKey(Integer.valueOf(userID))) {
			user_group_cache.put(Integer.valueOf(userID), proxy.getGroupIDs(userID));
		}
	}

	/**
	 * 得到用户所属组
	 *
	 * @param userID
	 *            int
	 * @throws Exception
	 * @return int[]
	 */
	public int[] getUserGroupIDs(int userID) throws Exception {
		loadRightByUser(userID);
		return user_group_cache.get(Integer.valueOf(userID));
	}

	/**
	 * 得到权限
	 *
	 * @param userID
	 *            int
	 * @throws Exception
	 * @return List
	 */
	public List<Map<String, Right>> getUserRight(int userID) throws Exception {
		loadRightByUser(userID);// 加载用户信息
		int[] groupIDArray = user_group_cache.get(Integer.valueOf(userID));// 直接在缓存中拿
		List<Map<String, Right>> list = new ArrayList<Map<String, Right>>();
		SetRightCache.getInstance().checkloadGroupSetRights(userID);
		loadRightByGroups(groupIDArray);
		// One entry per group, in the user's group order; an entry is null when the proxy returned
		// no rights map for that group.
		for (int groupID : groupIDArray)
		{
			list.add(group_right_cache.get(Integer.valueOf(groupID)));
		}
		return list;
	}

	/**
	 * 获得组是否拥有相应管理权限
	 *
	 * @param groupId
	 * @param key
	 * @return
	 * @throws Exception
	 */
	public boolean isGroupHasManagedRight(int groupId, String key) throws Exception {
		// 加载组信息
		loadRightByGroups(new int[] { groupId });
		Map<String, Right> map = group_right_cache.get(groupId);
		if (map != null) {
			return map.containsKey(key);
		}
		return false;
	}

	private void loadRightByGroups(int[] groupIDs) throws Exception {
		if (groupIDs == null || groupIDs.length <= 0) {
			return;
		}

		// 从缓存中区去权限信息并存放到权限信息中
		List<Integer> notCachedGroupIDs = new ArrayList<Integer>();
		for (int i = 0; i < groupIDs.length; i++) {
			if (!group_right_cache.containsKey(Integer.valueOf(groupIDs[i]))) {
				notCachedGroupIDs.add(Integer.valueOf(groupIDs[i]));
			}
		}

		// 若存在组的名最信息没有加载到缓存中
		if (notCachedGroupIDs.size() > 0) {
			// 将List转换为int数组
			int[] needCachedGroupIDs = new int[notCachedGroupIDs.size()];
			for (int i = 0; i < needCachedGroupIDs.length; i++) {
				needCachedGroupIDs[i] = notCachedGroupIDs.get(i).intValue();
			}

			// 从数据库加载组的权限信息
			Map<Integer, Map<String, Right>> rightMap = proxy.getGroupRights(needCachedGroupIDs);
			Set<Entry<Integer, Map<String, Right>>> entrySet = rightMap.entrySet();
			for (Entry<Integer, Map<String, Right>> en : entrySet) {
				group_right_cache.put(en.getKey(), en.getValue());
			}
		}
	}

	private synchronized void loadStaticRightRelation() throws Exception {
		if (static_right_relation_cache.isEmpty()) {
			StaticRightRelation[] staticRightRelationArray = proxy.getStaticRightRelation();
			for (StaticRightRelation staticRightRelation : staticRightRelationArray) {
				static_right_relation_cache.add(staticRightRelation);
			}
		}
	}

	/**
	 * 得到静态权限列表
	 *
	 * @param ids
	 *            int[]
	 * @param flg
	 *            int
	 * @throws Exception
	 */
	public synchronized List<Integer> getStaticRightRelationIDs(int[] ids, int flg) throws Exception {
		// Loading and walking both run under the instance lock, so handleStaticRightUpdate cannot
		// empty the list mid-walk.
		loadStaticRightRelation();
		List<Integer> result = new ArrayList<Integer>();
		for (int id : ids) {
			// Example with relations 1->2 and 2->3: ids {1} with flg SRC gives [2, 3], and ids {3}
			// with flg TAR gives [2, 1].
			packStaticRightRelationIDs(id, flg, result);
		}
		return result;
	}

	private void loadSubnetDeviceSetRightByGroups() throws Exception {

		if (group_subnet_deviceset_cache.isEmpty()) {
			// DN lists are fetched for the groups of EmfUserManager's current user, not for a
			// userID passed to the public getters.
			Map<Integer, List<String>> result = proxy.getSubnetDNListByGroups(RightCache.getInstance().getUserGroupIDs(EmfUserManager.getInstance().getUserID()));
			Set<Entry<Integer, List<String>>> entrySet = result.entrySet();
			for (Entry<Integer, List<String>> en : entrySet) {
				group_subnet_deviceset_cache.put(en.getKey(), en.getValue());
			}

			// 占位，避免缓存为空
			if (group_subnet_deviceset_cache.isEmpty()) {
				// The -1 placeholder keeps the map non-empty, so a reply with no subnet sets is
				// not fetched again on every call.
				group_subnet_deviceset_cache.put(-1, new ArrayList<String>());
			}
		}
	}

	/**
	 * 得到子网设备集合
	 *
	 * @param userID
	 *            int
	 * @throws Exception
	 * @return List
	 */
	public List<String> getSubnetDeviceSetRight(int userID) throws Exception {

		List<String> subnetDNList = new ArrayList<String>();
		loadRightByUser(userID);
		int[] groupIDArray = user_group_cache.get(Integer.valueOf(userID));
		loadSubnetDeviceSetRightByGroups();
		// The lists of all the user's groups are concatenated, so a DN shared by two groups
		// appears twice.
		for (int i = 0; i < groupIDArray.length; i++) {
			List<String> groupDNList = group_subnet_deviceset_cache.get(Integer.valueOf(groupIDArray[i]));
			if (groupDNList != null) {
				subnetDNList.addAll(groupDNList);
			}
		}
		return subnetDNList;
	}

	/**
	 * 得到指定组的子网设备集合的节点DN列表
	 *
	 * @param groupId
	 * @return
	 * @throws Exception
	 */
	public Set<String> getGroupSubnetDeviceSetDNs(int groupId) throws Exception {
		loadSubnetDeviceSetRightByGroups();
		List<String> list = group_subnet_deviceset_cache.get(groupId);
		if (list != null) {
			Set<String> dns = new HashSet<String>();
			for (Iterator<String> it = list.iterator(); it.hasNext();) {
				String dn = it.next();
				dns.add(dn);
			}
			return dns;
		} else {
			// Returns an immutable empty set when the group has no entry; the found case returns a
			// new HashSet that drops duplicates.
			return Collections.emptySet();
		}

	}

	public void clearSubnetDeviceSetCache() {
		group_subnet_deviceset_cache.clear();
	}

	/**
	 * 对静态 权限关联进行打包
	 *
	 * @param id
	 *            int
	 * @param flg
	 *            int
	 */
	private void packStaticRightRelationIDs(int id, int flg, List<Integer> outIDList) {
		int relatinCacheSize = static_right_relation_cache.size();
		for (int i = 0; i < relatinCacheSize; i++) {
			StaticRightRelation rightRelation = static_right_relation_cache.get(i);
			if (rightRelation == null) {
				continue;
			}
			// For SRC the walk matches srcid and collects tarid; any other flg, TAR included,
			// matches tarid and collects srcid. Each found ID is walked again, so the output holds
			// every reachable ID, repeated once per path that reaches it.
			if (id == getKey(flg, rightRelation)) {
				int value = getValue(flg, rightRelation);
				outIDList.add(Integer.valueOf(value));
				packStaticRightRelationIDs(value, flg, outIDList);
			}
		}
	}

	private int getKey(int flg, StaticRightRelation rightRelation) {
		return flg == STATIC_RIGHT_RELATION_SRC ? rightRelation.srcid : rightRelation.tarid;
	}

	private int getValue(int flg, StaticRightRelation rightRelation) {
		return flg == STATIC_RIGHT_RELATION_SRC ? rightRelation.tarid : rightRelation.srcid;
	}

	/**
	 * 静态 权限关联 源 对 目标 （数据库代码）
	 */
	public static final int STATIC_RIGHT_RELATION_SRC = 1;
	/**
	 * 静态 权限关联 目标 对 源代码 （数据库代码）
	 */
	public static final int STATIC_RIGHT_RELATION_TAR = 2;

	public boolean isContain(int userID, String className, String accessName) throws Exception {
		// The type-access cache is loaded once, for whichever user calls first; any group of a
		// later user that is missing from it is skipped below.
		if (group_typeAcc_cache.size() <= 0) {
			initTypeCache(userID);
		}
		int[] groups = getUserGroupIDs(userID);
		for (int groupId : groups) {
			Map<String, List<String>> map = group_typeAcc_cache.get(groupId);
			if (map == null) {
				continue;
			}
			List<String> list = map.get(className);
			if (list != null && list.contains(accessName)) {
				return true;
			}
		}
		return false;
	}

	public boolean isGroupContainsTypeRight(int groupId, String className, String accessName) throws Exception {
		// Reads only what isContain or initTypeCache has loaded, so it returns false before either
		// has run.
		Map<String, List<String>> map = group_typeAcc_cache.get(groupId);
		if (map == null) {
			return false;
		}
		List<String> list = map.get(className);
		if (list != null && list.contains(accessName)) {
			return true;
		}

		return false;
	}

	private static IviewLogger log = TraceProxy.getLogger(RightCache.class);

	public void initTypeCache(int userID) throws Exception {
		if (group_typeAcc_cache.size() != 0) {
			return;
		}
		int[] groups = getUserGroupIDs(userID);
		if (groups != null && groups.length > 0) {
			Map<Integer, Map<String, List<String>>> allTypeAccMap = proxy.getTypeAccByGroups(groups);
			Set<Entry<Integer, Map<String, List<String>>>> entrySet = allTypeAccMap.entrySet();
			for (Entry<Integer, Map<String, List<String>>> en : entrySet) {
				group_typeAcc_cache.put(en.getKey(), en.getValue());
			}
		}

		// 占位，避免缓存为空
		if (group_typeAcc_cache.size() == 0) {
			// Same placeholder rule as the subnet cache: -1 keeps the map non-empty, so the early
			// return above stops further fetches.
			group_typeAcc_cache.put(-1, new HashMap<String, List<String>>());
		}
	}

	public void clearGroupRightCache() {
		log.info("@@@@@ clear .....");
		// Drops only group rights; user groups, type access and subnet sets stay.
		group_right_cache.clear();
	}

	/**
	 * 对所有的缓存数据进行清除
	 */
	public void clear() {
		log.info("@@@@@ clear .....");
		group_right_cache.clear();
		user_group_cache.clear();
		group_typeAcc_cache.clear();
		group_subnet_deviceset_cache.clear();
		// Static rights, their relations and operation commands are left in place;
		// handleStaticRightUpdate clears the first two.
		tool.clear();
	}

	/**
	 * The timer callback and eventPerformed both end in the same clear.
	 */
	public void timeTask() {
		clear();
	}

	public void eventPerformed() {
		clear();
	}

	/**
	 * Synchronized with the load methods, so the static caches are not cleared while a load or
	 * relation walk holds the lock.
	 */
	public synchronized void handleStaticRightUpdate() {
		static_right_cache.clear();
		static_right_relation_cache.clear();
	}
}
