/*
 * Stand-in for the sign-in client's session service: the signed-in user and its standing (admin
 * user, admin group, security-manager group), from the security-server stand-in's data. The
 * authentication stand-in signs in the user named by the system property imap.sm.user (default
 * "admin").
 */
package com.beldatra.external.sm.client.base;

import java.net.InetAddress;

import com.beldatra.external.dsf.base.rpc.SecurityServer;
import com.beldatra.external.sm.client.base.common.model.UserInfo;

public class SessionService {

	public static final String USER_PROPERTY = "imap.sm.user";

	private static final SessionService INSTANCE = new SessionService();

	private UserInfo curUser;

	private int sessionID;

	public static SessionService getInstance() {
		return INSTANCE;
	}

	private static SecurityServer server() {
		return SecurityServer.getInstance();
	}

	/** Signs in the user named by the setting; a new session each time. */
	public synchronized void login() {
		String name = System.getProperty(USER_PROPERTY, "admin");
		UserInfo user = new UserInfo();
		user.id = server().login(name);
		user.name = name;
		String type = server().get("user." + user.id + ".type");
		user.userType = type == null ? 0 : Integer.parseInt(type);
		curUser = user;
		sessionID++;
	}

	public UserInfo getCurUser() {
		return curUser;
	}

	public String getCurUserName() {
		return curUser.name;
	}

	public int getCurSessionID() {
		return sessionID;
	}

	/** "address:session" of this terminal. */
	public String getCurTerminalID() {
		return InetAddress.getLoopbackAddress().getHostAddress() + ":" + sessionID;
	}

	/** True in a multi-user system. */
	public boolean getCurServerMode() {
		return !"0".equals(server().get("systemmode"));
	}

	public boolean isAdminUser() {
		return isAdminUser(curUser.id);
	}

	public boolean isAdminUser(int userID) {
		return String.valueOf(userID).equals(server().get("adminuser"));
	}

	public boolean isAdminUserGroup() {
		return server().isMember(curUser.id, Integer.parseInt(server().get("admingroup")));
	}

	public boolean isAdminGroupUser(String userName) {
		return server().isMember(server().userId(userName), Integer.parseInt(server().get("admingroup")));
	}

	public boolean isSecurityMgrGroupUser() {
		return isSecurityMgrGroup(curUser.id);
	}

	/** Whether the user is in the security-manager group. */
	public boolean isSecurityMgrGroup(int userID) {
		return server().isMember(userID, Integer.parseInt(server().get("smgroup")));
	}
}
