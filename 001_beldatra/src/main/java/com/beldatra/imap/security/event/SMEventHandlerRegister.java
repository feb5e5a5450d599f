/*
 * Registers the same shared user handler singleton under two event keys, then asks the right-check
 * component to register its own events.
 */
package com.beldatra.imap.security.event;

import com.beldatra.imap.security.data.AdpCheckRight;
import com.beldatra.imap.security.event.handers.UserAddOrDelHandler;
import com.beldatra.sm.client.base.event.EventRegisterFactory;

public class SMEventHandlerRegister {
	
	/**
	 * 此方法用于注册事件处理器
	 */
	public static void register() {
		//注册处理添加/删除用户操作
		EventRegisterFactory.create().register("1:9",UserAddOrDelHandler.getInstance());
		EventRegisterFactory.create().register("1:7",UserAddOrDelHandler.getInstance());
		
		AdpCheckRight.getInstance().registerEvent();
	}
}
