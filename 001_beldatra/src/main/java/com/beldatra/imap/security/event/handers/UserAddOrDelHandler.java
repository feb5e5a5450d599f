/*
 * Keeps a name-to-ID map of all users, refreshed by a remote call on every lookup, and offers
 * lookups in both directions. The event-handling methods accept every event without acting on it.
 * Both lookups call getAllUserInfo(false) first, so each lookup costs one remote round trip and
 * turns the right check off for that fetch.
 */
package com.beldatra.imap.security.event.handers;

import com.beldatra.external.dsf.base.rpc.RpcEvent;
import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.iview.util.log.IviewLogger;
import com.beldatra.sm.client.base.common.RpcInvoker;
import com.beldatra.sm.client.base.event.IEventHandler;
import com.beldatra.sm.client.mgr.common.GuiUtil;
import com.beldatra.sm.client.mgr.common.ResCenter;
import com.beldatra.sm.client.mgr.datasource.DataSource;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 处理用户添加/删除操作
 * 功能描 述：封装用户中心接口，方便其他监听者调用<br>
 */
public class UserAddOrDelHandler implements IEventHandler {

	private IviewLogger log = TraceProxy.getLogger(DataSource.class);

	/**
	 * Key is user name, value is user ID; replaced wholesale by each successful fetch, and left
	 * unchanged when a fetch throws.
	 */
	private Map<String, Integer> userInfoMap = new HashMap<String, Integer>();
	
	private boolean isCheckRight = true;

	/**
	 * Created eagerly at class load; the constructor ignores both arguments.
	 */
	private static UserAddOrDelHandler instance = new UserAddOrDelHandler(GuiUtil.getInstance(),
			ResCenter.getInstance());

	public static UserAddOrDelHandler getInstance() {
		return instance;
	}

	public UserAddOrDelHandler(GuiUtil guiUtil, ResCenter resCenter) {
		// 添加/删除操作在此不做处理
	}

	/**
	 * 一般事件处理
	 * 
	 * @param iParaEvent
	 * @return boolean
	 */
	@Override
	public boolean handle(RpcEvent iParaEvent) {
		return true;
	}

	/**
	 * 如果需要记录需要操作用户权限的消息ID，需要在此重写方法
	 * 
	 * @param iParaEvent
	 * @return boolean
	 */
	@Override
	public boolean specalHandle(RpcEvent iParaEvent) {
		return true;
	}

	/**
	 * 根据用户ID获取用户名
	 * 
	 * @param userID
	 *            用户ID
	 * @return 返回用户名，无则返回null
	 */
	public String getUserNameByID(int userID) {
		// The reverse lookup scans every entry, so with duplicate IDs whichever name the map
		// iterates first wins; returns null when no entry matches.
		this.getAllUserInfo(false);

		String userName = null;
		final Set<String> keySet = this.userInfoMap.keySet();
		for (final String key : keySet) {
			if (this.userInfoMap.get(key).intValue() == userID) {
				userName = key;
				break;
			}
		}
		return userName;
	}

	/**
	 * 根据用户名获取用户ID
	 * 
	 * @param userName
	 *            用户名
	 * @return 不存在用户名时,返回-1
	 */
	public int getUserIDByName(String userName) {
		this.getAllUserInfo(false);

		// -1 marks an unknown name, since the map holds no entry for it.
		int userID = -1;
		if (this.userInfoMap.containsKey(userName)) {
			userID = userInfoMap.get(userName);
		}
		return userID;
	}

	/**
	 * 返回所有用户名和用户ID
	 * 
	 * @param bNeedCheckRight
	 *            是否需要权限检查
	 * @return 返回Map (用户名:用户ID)
	 */

	public Map<String, Integer> getAllUserInfo(boolean bNeedCheckRight) {
		this.isCheckRight=bNeedCheckRight;
		try {	
			this.userInfoMap = RpcInvoker.getInstance().getAllUserNameIDs(
					this.isCheckRight);
		} catch (Exception e) {
			this.log.error("UserAddOrDelHandler with error.", e);
		}
		return this.userInfoMap;
	}
}
