/*
 * Stand-in for the security-management client's proxy: users, groups and group managers from the
 * security-server stand-in's data. Members of the admin group manage every group.
 */
package com.beldatra.sm.client.mgr;

import java.util.ArrayList;
import java.util.List;

import com.beldatra.external.dsf.base.rpc.SecurityServer;
import com.beldatra.external.sm.client.base.common.model.UserInfo;
import com.beldatra.external.sm.client.mgr.datasource.entity.info.common.UserGroupInfo;

public class SecurityManagerProxy {

	private static final SecurityManagerProxy INSTANCE = new SecurityManagerProxy();

	public static SecurityManagerProxy getInstance() {
		return INSTANCE;
	}

	private static SecurityServer server() {
		return SecurityServer.getInstance();
	}

	private static List<UserInfo> users(int[] ids) {
		List<UserInfo> users = new ArrayList<UserInfo>();
		for (int id : ids) {
			if (server().get("user." + id) != null) {
				UserInfo user = new UserInfo();
				user.id = id;
				user.name = server().get("user." + id);
				users.add(user);
			}
		}
		return users;
	}

	public List<UserGroupInfo> getUserBindUserGroups(int userID) {
		List<UserGroupInfo> groups = new ArrayList<UserGroupInfo>();
		for (int id : server().ints("user." + userID + ".groups")) {
			groups.add(new UserGroupInfo(id));
		}
		return groups;
	}

	public List<UserGroupInfo> getManagedGroupsOfUser(int userID) {
		List<UserGroupInfo> groups = new ArrayList<UserGroupInfo>();
		boolean all = server().isMember(userID, Integer.parseInt(server().get("admingroup")));
		for (int id : server().ids("group.")) {
			if (all || getManagers(id).contains(userID)) {
				groups.add(new UserGroupInfo(id));
			}
		}
		return groups;
	}

	private List<Integer> getManagers(int groupID) {
		List<Integer> managers = new ArrayList<Integer>();
		for (int id : server().ints("group." + groupID + ".managers")) {
			managers.add(id);
		}
		return managers;
	}

	/** Whether the user is in a group the manager manages. */
	public boolean isManagedUser(int managerID, int userID) {
		for (UserGroupInfo group : getManagedGroupsOfUser(managerID)) {
			if (server().isMember(userID, group.getID())) {
				return true;
			}
		}
		return false;
	}

	public String getGroupName(int groupID, boolean fromServer) {
		return server().get("group." + groupID);
	}

	public List<UserInfo> getMembersofGroup(int groupID, boolean fromServer) {
		List<Integer> members = new ArrayList<Integer>();
		for (int id : server().ids("user.")) {
			if (server().isMember(id, groupID)) {
				members.add(id);
			}
		}
		return users(members.stream().mapToInt(Integer::intValue).toArray());
	}

	public List<UserInfo> getManagedOwnerUser(int groupID) {
		return users(server().ints("group." + groupID + ".managers"));
	}
}
