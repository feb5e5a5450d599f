/*
 * Caches, for each group, which device sets are bound to which operation sets, plus the members
 * and sub-sets of those sets, and answers permission checks from them. Each cache is filled from
 * RightProxy the first time it is found empty, and a -1 placeholder entry is stored when a load
 * returns nothing, so the load is not repeated. A check such as hasAllObjectSetBindTheRight goes
 * from the group's set right to the operation sets bound to a default device set, then to those
 * sets' members and sub-sets. clear(), run by the timer and by right-change events, empties
 * everything so the next call reloads.
 */
package com.beldatra.imap.security.checkright.cache;

import com.beldatra.external.sm.client.base.SessionService;
import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.imap.security.checkright.RightInfo;
import com.beldatra.imap.security.main.EmfUserManager;
import com.beldatra.iview.util.log.IviewLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 权限缓存管理。
 **/
public class SetRightCache implements IRightTimerListener,
		IRightChangedEventListener {
	private static IviewLogger log = TraceProxy.getLogger(SetRightCache.class);

	private RightProxy proxy = RightProxy.getInstance();

	/**
	 * Creating the instance while the class loads runs the field initializers, including the
	 * default-set RPC call.
	 */
	private static SetRightCache instance = new SetRightCache();

	/**
	 * 组集合权限缓存。
	 */
	private final Map<Integer, SetRight> group_setright_cache = new ConcurrentHashMap<Integer, SetRight>();
	/**
	 * 动作集和动作缓存。
	 */
	private final Map<Integer, Map<String, TypeRight>> opeset_operations_cache = new ConcurrentHashMap<Integer, Map<String, TypeRight>>();
	/**
	 * 动作集包含的子动作集合。
	 */
	private Map<Integer, Set<Integer>> opeset_subset_cache = new ConcurrentHashMap<Integer, Set<Integer>>();
	/**
	 * 资源域子资源域集合。
	 */
	private Map<Integer, Set<Integer>> devSet_subset_cache = new ConcurrentHashMap<Integer, Set<Integer>>();
	/**
	 * 资源域成员。
	 */
	private Map<Integer, Set<String>> devSet_members_cache = new ConcurrentHashMap<Integer, Set<String>>();

	/**
	 * 所有资源域id。
	 */
	private int allObjectSetId = -1;
	/**
	 * 所有应用域id。
	 */
	private int allDomainSetId = -1;
	/**
	 * 所有资源动作集id。
	 */
	private int allObjectOprSetId = -1;
	/**
	 * 所有应用动作集id。
	 */
	private int allAppOprSetId = -1;
	/**
	 * 防止多次访问rpc。
	 */
	private boolean hasLoadDefaultDevsetOprsets = loadDefaultDevSetOprSets();
	
	/**
	 * 所有资源集合。
	 */
	public static final int ALL_DEVICE_SET_TYPE = 0x01;
	/**
	 * 所有应用集合。
	 */
	public static final int ALL_APP_OPERATION_SET_TYPE = 0x04;
	/**
	 * 所有资源动作集合。
	 */
	public static final int ALL_MO_OPERATION_SET_TYPE = 0x03;
	/**
	 * 取得缺省权限管理实例。
	 * @return
	 */
	public static SetRightCache getInstance() {
		return instance;
	}
	/**
	 * 设置数据访问代理。
	 * @param _proxy
	 */
	public void setRightProxy(RightProxy _proxy) {
		// Replacing the proxy does not clear the caches; data already loaded through the old proxy
		// stays until clear().
		this.proxy = _proxy;
	}

	/**
	 * By the time this body runs, the field initializers have already called
	 * loadDefaultDevSetOprSets. The four ids' -1 initializers are declared above that field, so
	 * they run first and do not overwrite the loaded values.
	 */
	private SetRightCache() {
	}

	/**
	 * 读取缺省域及操作集合数据。
	 * @return
	 */
	private boolean loadDefaultDevSetOprSets() {
		// Expects exactly four ids, in the order all-object set, all-domain set, all-object
		// operation set, all-app operation set. A null array, any other length or an exception
		// returns false and leaves the previous ids in place.
		try {
			int[] defaultDevSetOprSets = proxy.getDefaultDevSetOprSets();
			if (defaultDevSetOprSets == null
					|| defaultDevSetOprSets.length != 4)
				return false;
			allObjectSetId = defaultDevSetOprSets[0];
			allDomainSetId = defaultDevSetOprSets[1];
			allObjectOprSetId = defaultDevSetOprSets[2];
			allAppOprSetId = defaultDevSetOprSets[3];
			return true;
		} catch (Exception e) {
			log.error("",e);
		}
		return false;
	}

	/**
	 * 所有资源域id。
	 * @return all-object set id.
	 */
	private int getAllObjectSetId() {
		// Every id getter and is...Set check repeats this retry, so a failed load is attempted
		// again on each call until it succeeds.
		if(!hasLoadDefaultDevsetOprsets){
			hasLoadDefaultDevsetOprsets = loadDefaultDevSetOprSets();
		}
		return allObjectSetId;
	}

	/**
	 * 所有资源域id。
	 * @return all-domain device set id.
	 */
	private int getAllDomainDeviceSetId() {
		if(!hasLoadDefaultDevsetOprsets){
			hasLoadDefaultDevsetOprsets = loadDefaultDevSetOprSets();
		}
		return allDomainSetId;
	}

	/**
	 * 所有应用动作集id。
	 * @return all-app operation set id.
	 */
	private int getAllAppOperationSetId() {
		if(!hasLoadDefaultDevsetOprsets){
			hasLoadDefaultDevsetOprsets = loadDefaultDevSetOprSets();
		}
		return allAppOprSetId;
	}

	/**
	 * 所有资源动作集id。
	 * @return all-object operation set id.
	 */
	private int getAllObjectOperationSetId() {
		if(!hasLoadDefaultDevsetOprsets){
			hasLoadDefaultDevsetOprsets = loadDefaultDevSetOprSets();
		}
		return allObjectOprSetId;
	}

	/**
	 * 是否是所有资源域id。
	 * @return all-object set.
	 */
	public boolean isAllObjectSet(int devSetId) {
		if (!hasLoadDefaultDevsetOprsets)
			hasLoadDefaultDevsetOprsets = loadDefaultDevSetOprSets();

		// Before any successful load the ids are still -1, so an argument of -1 matches here.
		return allObjectSetId == devSetId;
	}

	/**
	 * 是否是所有资源域id。
	 * @return all-domain set.
	 */
	public boolean isAllDomainSet(int devSetId) {
		if (!hasLoadDefaultDevsetOprsets)
			hasLoadDefaultDevsetOprsets = loadDefaultDevSetOprSets();

		return allDomainSetId == devSetId;
	}

	/**
	 * 是否是所有资源动作集。
	 * @return all-object operation set id.
	 */
	public boolean isAllObjectOprSet(int devSetId) {
		if (!hasLoadDefaultDevsetOprsets)
			hasLoadDefaultDevsetOprsets = loadDefaultDevSetOprSets();

		return allObjectOprSetId == devSetId;
	}

	/**
	 * 是否是所有应用动作集。
	 * @return	all-app operation set.
	 */
	public boolean isAllAppOprSet(int devSetId) {
		if (!hasLoadDefaultDevsetOprsets)
			hasLoadDefaultDevsetOprsets = loadDefaultDevSetOprSets();

		return allAppOprSetId == devSetId;
	}

	/**
	 * 取得包含某个域的动作集
	 * @param setRight
	 * @param objectSetId
	 * @return
	 */
	private Set<Integer> getOprSetsBoundTheObjectSet(SetRight setRight,
			int objectSetId) {
		// The arrays are read as pairs, so opeSetIDs must be at least as long as devSetIDs.
		// Example: devSetIDs {5,7,5}, opeSetIDs {10,11,12} and objectSetId 5 give {10,12}.
		int[] devSetIDs = setRight.devSetIDs;
		int[] opeSetIDs = setRight.opeSetIDs;

		Set<Integer> oprSetIds = new HashSet<Integer>();

		for (int i = 0; i < devSetIDs.length; i++) {
			if (devSetIDs[i] == objectSetId)
				oprSetIds.add(opeSetIDs[i]);
		}
		return oprSetIds;
	}

	/**
	 * 合并权限。
	 * @param map1
	 * @param map2
	 */
	public void unite(Map<String, Right> map1, Map<String, Right> map2) {
		// Rights are matched by right.so.getKey(). An unmatched Right is stored by reference, so a
		// later merge into map1 also changes the Right object that came from map2.
		Collection<Right> rightList = map2.values();
		for (Right right : rightList) {
			String key = right.so.getKey();
			Right oRight = map1.get(key);
			if (oRight == null)
				map1.put(key, right);
			else{
				unite(oRight.accBitList, right.accBitList);
			}
		}
	}
	/**
	 * 合并权限。
	 * @param oAccBit
	 * @param accBit
	 */
	private void unite(List<AccBit> oAccBit, List<AccBit> accBit) {
		// Incoming AccBits are merged into the existing one of their segment; those of a segment
		// oAccBit lacks are appended.
		AccBit.mergeAccBitsList(oAccBit, accBit);
	}
	/**
	 * 组集合权限未缓存时读取。
	 * @param groupID
	 */
	private void loadGroupSetRight(int groupID) throws Exception{
		// Only a missing group triggers a load, and loadGroupSetRights fetches only when the whole
		// cache is empty. A group absent from an already filled cache is answered by
		// getGroupSetRight with an empty SetRight.
		if (!group_setright_cache.containsKey(groupID)) {
			loadGroupSetRights();
		}
	}
	public void checkloadGroupSetRights(int userId) throws Exception{
		// userId is used only for the device set load; group set rights are fetched for the groups
		// of EmfUserManager's current user.
		long t0 = System.currentTimeMillis();
		loadGroupSetRights();
		loadDevSetsByUser(userId);
		log.info("checkloadGroupSetRights cost time: " + (System.currentTimeMillis() - t0));
	}
	private synchronized void loadGroupSetRights() throws Exception{
		if (group_setright_cache == null || group_setright_cache.isEmpty()) {
			if (group_setright_cache == null
					|| group_setright_cache.isEmpty()) {
				// One fetch covers every group of the current user, so it serves all later
				// getGroupSetRight calls until clear().
				Map<Integer, SetRight> result = proxy.getGroupSetRights(RightCache.getInstance().getUserGroupIDs(EmfUserManager.getInstance().getUserID()));
				Set<Map.Entry<Integer, SetRight>> entrySet = result.entrySet();

				for (Map.Entry<Integer, SetRight> en : entrySet) {
					group_setright_cache.put(en.getKey(), en.getValue());
				}
				// An empty result leaves a -1 placeholder, so the cache is no longer empty and the
				// RPC is not repeated until clear().
				if (group_setright_cache.isEmpty())
					group_setright_cache.put(-1, new SetRight(new int[0],
							new int[0]));
			}
		}
	}
	
	public synchronized SetRight getGroupSetRight(int groupID)  throws Exception{
		loadGroupSetRight(groupID);
		SetRight setRight = group_setright_cache.get(groupID);
		// Callers get empty arrays instead of null, so loops over devSetIDs and opeSetIDs need no
		// null check.
		return setRight == null ? new SetRight(new int[0], new int[0]): setRight;
	}
	/**
	 * 读取指定用户下动作集和动作集合。
	 */
	public synchronized void loadOpeSetOperations() throws Exception{
		if (opeset_operations_cache == null
				|| opeset_operations_cache.isEmpty()) {
			if (opeset_operations_cache == null
					|| opeset_operations_cache.isEmpty()) {
				// Uses the session's current user. The proxy fills both opeset_subset_cache and
				// opeset_operations_cache in one call, but only the latter decides whether to
				// load.
				int userid = SessionService.getInstance().getCurUser().getId();

				proxy.getOprSetMembersByUser(userid, opeset_subset_cache,
						opeset_operations_cache);
				// Same -1 placeholder rule as for group set rights.
				if (opeset_operations_cache.isEmpty())
					opeset_operations_cache.put(-1,
							new ConcurrentHashMap<String, TypeRight>());
			}
		}
	}

	/**
	 * 增加权限。
	 * @param accBit
	 * @param bitSite
	 * @return
	 */
	public List<AccBit> getAccBit(List<AccBit> accBit, int bitSite) {
		// flg ends as the result of the last addBit call only. When the list is empty or that call
		// returns false, a new AccBit for bitSite's segment is appended with the bit set, and the
		// same list is returned.
		boolean flg = false;
		for (AccBit bit : accBit) {
			flg = bit.addBit(bitSite);
		}
		if (!flg) {
			AccBit newAccBit = new AccBit(new int[4], AccBit.segment(bitSite));
			newAccBit.addBit(bitSite);
			accBit.add(newAccBit);
		}
		return accBit;
	}

	/**
	 * 是否拥有所有资源权限。
	 * @param groupID
	 * @return
	 */
	public boolean hasAllDeviceSetRight(int groupID) throws Exception{
		SetRight setRight = getGroupSetRight(groupID);
		int[] ids = setRight.devSetIDs;
		// True as soon as any bound device set is the all-object set; an unknown group yields
		// false through the empty SetRight.
		for (int id : ids) {
			if (isAllObjectSet(id)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 是否拥有所有资源的动作权限。
	 * @param groupID
	 * @return
	 */
	public boolean hasAllObjectOpSetRight(int groupID) throws Exception{
		SetRight setRight = getGroupSetRight(groupID);
		int[] ids = setRight.opeSetIDs;
		for (int id : ids) {
			if (isAllObjectOprSet(id)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 是否拥有所有应用动作权限。
	 * @param groupID
	 * @return
	 */
	public boolean hasAllAppOprSetRight(int groupID) throws Exception{
		SetRight setRight = getGroupSetRight(groupID);
		int[] ids = setRight.opeSetIDs;
		for (int id : ids) {
			if (isAllAppOprSet(id)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 取得拥有所有权限的类型。
	 * @param groupID
	 * @return
	 */
	public Integer[] getTypeIDs(int groupID) throws Exception{
		SetRight setRight = getGroupSetRight(groupID);
		List<Integer> ids = new ArrayList<Integer>();

		int[] opeids = setRight.opeSetIDs;
		int[] devids = setRight.devSetIDs;
		// Collects the operation set ids paired with device set id 0. Example: devids {0,3,0} and
		// opeids {8,9,8} give [8,8], with duplicates kept.
		for (int i = 0; i < devids.length; i++) {
			if ((devids[i] == 0)) {
				ids.add(opeids[i]);
			}
		}
		return ids.toArray(new Integer[0]);
	}

	/**
	 * 是否组拥有某权限。
	 * @param groupID
	 * @param rightInfo
	 * @return
	 */
	public boolean hasAllDomainSetBindTheRight(int groupID, RightInfo rightInfo) throws Exception{
		SetRight setRight = getGroupSetRight(groupID);
		// Only operation sets bound to the all-domain device set count; a right granted through
		// any other device set is not seen here.
		Set<Integer> oprSets = getOprSetsBoundTheObjectSet(setRight,
				this.getAllDomainDeviceSetId());
		return isRightInOprSets(rightInfo, oprSets);
	}

	/**
	 * 是否组拥有某权限。
	 * @param groupID
	 * @param rightInfo
	 * @return
	 */
	public boolean hasAllObjectSetBindTheRight(int groupID, RightInfo rightInfo) throws Exception{
		SetRight setRight = getGroupSetRight(groupID);
		Set<Integer> oprSets = getOprSetsBoundTheObjectSet(setRight,
				this.getAllObjectSetId());
		return isRightInOprSets(rightInfo, oprSets);
	}

	/**
	 * 是否拥有某权限。
	 * @param rightInfo
	 * @param oprSets
	 * @return
	 */
	private boolean isRightInOprSets(RightInfo rightInfo, Set<Integer> oprSets)
			throws Exception {
		int size = oprSets.size();
		if (size > 0) {
			// The set is copied to an array so that the all-app and all-object checks can use
			// containsTheSetId.
			int index = 0;
			int[] oprids = new int[size];
			for (int oprsetId : oprSets) {
				oprids[index] = oprsetId;
				index++;
			}

			// 判断集合拥有该动作的权限、或者是所有应用或者资源集合。
			if (rightInfo.getObjectClassType().equals("APPLICATION")) {
				if (hasAllAppOprSet(oprids))
					return true;
			} else {
				if (hasAllObjectOprSet(oprids))
					return true;
			}

			// Loads the operation-set caches before they are read; each id and each of its cached
			// sub-sets then goes through isInThisOprSet.
			loadOpeSetOperations();
			for (int id : oprids) {
				if(isInThisOprSet(rightInfo, id))
					return true;
				
				Set<Integer> suboprsets = opeset_subset_cache.get(id);
				if (suboprsets != null) {
					for (int subid : suboprsets) {
						if(isInThisOprSet(rightInfo, subid))
							return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 验证动作集是否拥有对应的权限。
	 * @param rightInfo
	 * @param oprset
	 * @return
	 */
	public boolean isInThisOprSet(RightInfo rightInfo,int oprset) throws Exception{
		// A null type counts as non-application. Either all-operations set grants every right of
		// its kind without looking at its members.
		if ("APPLICATION".equals(rightInfo.getObjectClassType())) {
			if(oprset == this.getAllAppOperationSetId()) return true;
		} else {
			if(oprset == this.getAllObjectOperationSetId()) return true;
		}
		
		loadOpeSetOperations();
		if (isRightInOprSet(rightInfo, oprset))
			return true;

		// Only direct sub-sets from opeset_subset_cache are checked; sub-sets of sub-sets are not
		// followed.
		Set<Integer> subSet = opeset_subset_cache.get(oprset);
		if (subSet != null) {
			for (int setId : subSet) {
				if (isRightInOprSet(rightInfo, setId))
					return true;
			}
		}
		return false;
	}

	/**
	 * 是否拥有某权限。
	 * @param rightInfo
	 * @param oprset
	 * @return
	 */
	private boolean isRightInOprSet(RightInfo rightInfo, int oprset)
			throws Exception {
		// Looked up by the right's object class name. A missing set, an empty map (such as the -1
		// placeholder) or a missing class gives false; otherwise TypeRight.containsOprId decides.
		Map<String, TypeRight> map = opeset_operations_cache.get(oprset);

		if (map != null && map.size() > 0) {
			if (map.containsKey(rightInfo.objectClassName)) {
				TypeRight typeRight = map.get(rightInfo.objectClassName);
				return typeRight.containsOprId(rightInfo);
			}
		}
		return false;
	}

	/**
	 * 是否包含所有资源动作集。
	 * @param oprSetIds
	 * @return
	 */
	private boolean hasAllObjectOprSet(int[] oprSetIds) {
		return containsTheSetId(oprSetIds, getAllObjectOperationSetId());
	}

	/**
	 * 是否包含所有APP动作集。
	 * @param oprSetIds
	 * @return
	 */
	private boolean hasAllAppOprSet(int[] oprSetIds) {
		return containsTheSetId(oprSetIds, getAllAppOperationSetId());
	}

	/**
	 * 是否包含所有资源集合。
	 * @param devSetIds
	 * @return
	 */
	public boolean hasAllObjectSet(int[] devSetIds) {
		return containsTheSetId(devSetIds, getAllObjectSetId());
	}

	/**
	 * 验证该动作集合是否拥有集合。
	 * @param setIds		集合id。
	 * @param theId			动作
	 * @return
	 */
	private boolean containsTheSetId(int[] setIds, int theId) {
		// Null or empty arrays contain nothing, so they give false for any id.
		if (setIds == null || setIds.length == 0)
			return false;
		for (int id : setIds) {
			if (theId == id) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 取得用户拥有所有动作集的动作域集合。
	 * @param userid
	 * @return
	 * @throws Exception
	 */
	public List<Integer> getContainAllMOOperationSetDevSetIDs(int userid)
			throws Exception {
		List<Integer> list = new ArrayList<Integer>();
		// Makes sure the group set rights and the user's device sets are loaded before the loop
		// reads them.
		SetRightCache.getInstance().checkloadGroupSetRights(userid);

		int[] groupIDs = RightCache.getInstance().getUserGroupIDs(userid);
		for (int groupID : groupIDs) {
			SetRight setRight = getGroupSetRight(groupID);
			int[] devIDs = setRight.devSetIDs;
			int[] opeIDs = setRight.opeSetIDs;
			// Example: devIDs {5,6} and opeIDs {20,21}, with 21 the all-object operation set, add
			// 6. The same id can be added once per group.
			for (int i = 0; i < opeIDs.length; i++) {
				if(isAllObjectOprSet(opeIDs[i]))
					list.add(devIDs[i]);
			}
		}
		return list;
	}

	/**
	 * 读取用户管理的设备域。
	 * @param userId
	 */
	public synchronized void loadDevSetsByUser(int userId) throws Exception{
		if (devSet_subset_cache == null || devSet_subset_cache.isEmpty())
			if (devSet_subset_cache == null || devSet_subset_cache.isEmpty()) {
				// The proxy fills both the sub-set and member caches, but only the sub-set cache
				// decides whether to load; a -1 placeholder is added when nothing comes back.
				proxy.loadDeviceSetsByUser(userId, devSet_subset_cache,
						devSet_members_cache);
				if (devSet_subset_cache.isEmpty()) {
					devSet_subset_cache.put(-1, new HashSet<Integer>(0));
				}
			}
	}

	/**
	 * 验证UUID是否在该设备域中。
	 * @param devSetId	设备域id。
	 * @param oid		UUID
	 * @return
	 */
	public boolean devSetContainsID(int devSetId, String oid) {
		// The all-object set contains every oid. Otherwise the oid must be a direct member or a
		// member of a direct sub-set. The caches must already be loaded by loadDevSetsByUser, or
		// the answer is false.
		if (devSetId == getAllObjectSetId())
			return true;

		Set<String> member = devSet_members_cache.get(devSetId);
		if (member != null && member.contains(oid))
			return true;

		Set<String> subsetMem = null;
		Set<Integer> subsets = devSet_subset_cache.get(devSetId);
		if (subsets == null)
			return false;
		for (int id : subsets) {
			subsetMem = devSet_members_cache.get(id);
			if (subsetMem != null && subsetMem.contains(oid))
				return true;
		}

		return false;
	}

	/**
	 * 清空缓存。
	 */
	public synchronized void clear() {
		group_setright_cache.clear();
		opeset_operations_cache.clear();
		opeset_subset_cache.clear();
		devSet_subset_cache.clear();
		devSet_members_cache.clear();
		// Resetting the flag makes the next id lookup fetch the four default ids again; until that
		// succeeds, the old ids stay in use.
		hasLoadDefaultDevsetOprsets = false;
	}

	@Override
	public void timeTask() {
		clear();
	}

	@Override
	public void eventPerformed() {
		clear();
	}

}
