/*
 * Forwards permission lookups to the RPC layer. Each method of the shared instance calls
 * RpcInvoker.getInstance() and returns its answer unchanged, with two exceptions: static rights
 * are turned from a map into an array, and the all-domain device set id is fetched once and then
 * reused. SetRightCache reads its default sets, group set rights and set members through this
 * class.
 */
package com.beldatra.imap.security.checkright.cache;

import com.beldatra.imap.security.util.RpcInvoker;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class RightProxy {
	/**
	 * Created eagerly when the class loads, and getInstance returns this one object, so
	 * manageDevSetID is shared by every caller of getInstance.
	 */
	private static RightProxy instance = new RightProxy();

	public static RightProxy getInstance(){
		return instance;
	}
	
	public int getPrivateGroupID(int userID) throws Exception {
		return RpcInvoker.getInstance().getPrivateGroupID(userID);
	}
	
	public int[] getGroupIDs(int userID) throws Exception {
		return RpcInvoker.getInstance().getGroupIDs(userID);
	}

	public Map<Integer, Map<String, Right>> getGroupRights(int[] groupIDs) throws Exception {
		return RpcInvoker.getInstance().getGroupRights(groupIDs);
	}

	public Map<String, Right> getAppRight(int groupID) throws Exception {
		return RpcInvoker.getInstance().getAppRight(groupID);
	}
	
	public StaticRight[] getStaticRight() throws Exception {
		Map<String, StaticRight> staticRightMap = RpcInvoker.getInstance().getStaticRight();
		// The array is sized from the map and filled in the map's iteration order; an empty map
		// gives a zero-length array.
		StaticRight[] staticRightArray = new StaticRight[staticRightMap.size()];
		int i = 0;
		for(StaticRight right : staticRightMap.values()){
			staticRightArray[i++] = right;
		}
		return staticRightArray;
	}

	public StaticRightRelation[] getStaticRightRelation() throws Exception {
		return RpcInvoker.getInstance().getStaticRightRelation();
	}

	public Map<Integer, SetRight> getGroupSetRights(int[] groupIDs) throws Exception{
		return RpcInvoker.getInstance().getGroupSetRights(groupIDs);
	}
	
	public  List<String> getDevOIDsByDevSetID(int devSetID) throws Exception{
		return RpcInvoker.getInstance().getDevOIDsByDevSetID(devSetID);
	}
	
	public int[] getSubOpeSet(int opeSetID) throws Exception{
		return RpcInvoker.getInstance().getSubOpeSet(opeSetID);
	}
	
	public int[] getSubDevSet(int devSetID) throws Exception{
		return RpcInvoker.getInstance().getSubDevSet(devSetID);
	}
	
	/**
	 * Returns nothing, so any result reaches the caller only through the two maps passed in;
	 * SetRightCache passes its own caches here.
	 */
	public void getOprSetMembersByUser(int userid,
			Map<Integer,Set<Integer>> oprset_subset_rel,
			Map<Integer, Map<String, TypeRight>> oprset_memb) throws Exception{
		RpcInvoker.getInstance().getOprSetMembersByUser(userid, oprset_subset_rel, oprset_memb);
	}

	public Map<Integer, Map<String, List<String>>> getTypeAccByGroups(int[] groupIDs) throws Exception{
		return RpcInvoker.getInstance().getTypeAccByGroups(groupIDs);
	}
	
	
	public Map<Integer, List<String>> getSubnetDNListByGroups(
			int[] groupIDs) throws Exception {
		return RpcInvoker.getInstance().getSubnetDNListByGroups(groupIDs);
	}

	public int[] getOperationCommand() throws Exception{
		return RpcInvoker.getInstance().getOperationCommand();
	}
	
	/**
	 * -1 means not fetched yet. A fetched value other than -1 is kept for the life of the
	 * singleton, while a fetch that returns -1 or throws leaves it at -1, so the next call asks
	 * again.
	 */
	private int manageDevSetID = -1;
	public int getAllDomainDevSetId() throws Exception{
		if(manageDevSetID == -1){
			manageDevSetID = RpcInvoker.getInstance().getAllDomainDevSetId();
		}
		return manageDevSetID;
	}
	
	public int[] getDefaultDevSetOprSets() throws Exception{
		return RpcInvoker.getInstance().getDefaultDevSetOprSets();
	}
	
	public void loadDeviceSetsByUser(int userid,
			Map<Integer,Set<Integer>> devset_subset_rel,
			Map<Integer, Set<String>> devset_memb) throws Exception{
		RpcInvoker.getInstance().loadDeviceSetsByUser(userid, devset_subset_rel, devset_memb);
	}
}
