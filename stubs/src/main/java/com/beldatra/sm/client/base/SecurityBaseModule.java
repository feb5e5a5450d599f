/*
 * Stand-in for the sign-in client module ("authentication"): signs in the user of the setting,
 * routes the server's user-deleted event to the user-change notifier, and keeps the product's
 * menu-command checker.
 */
package com.beldatra.sm.client.base;

import com.beldatra.external.sm.client.base.SessionService;
import com.beldatra.iview.framework.modulemanagement.BaseModule;
import com.beldatra.iview.framework.modulemanagement.ModuleManager;
import com.beldatra.sm.client.base.adapt.UserChangedListenerHandler;
import com.beldatra.sm.client.base.event.EventRegisterFactory;
import com.beldatra.sm.client.base.product.interfaces.ICheckCommandAreaDesc;

public class SecurityBaseModule extends BaseModule {

	private ICheckCommandAreaDesc checkCommandAreaDesc;

	public SecurityBaseModule(ModuleManager moduleManager) {
		super(moduleManager);
	}

	public void initialize() {
		SessionService.getInstance().login();
		EventRegisterFactory.create().register("1:7", UserChangedListenerHandler.getInstance());
	}

	public String getModuleName() {
		return "authentication";
	}

	public void registerMsgAdpCheckCommandAreaDesc(ICheckCommandAreaDesc check) {
		checkCommandAreaDesc = check;
	}

	public ICheckCommandAreaDesc getMsgAdpCheckCommandAreaDesc() {
		return checkCommandAreaDesc;
	}

	public SessionService getSessionManager() {
		return SessionService.getInstance();
	}
}
