/*
 * Gives each test a freshly started program signed in as a chosen user, and builds menu
 * descriptors for right checks.
 */
package com.beldatra.imap.security;

import java.util.ArrayList;
import java.util.Arrays;

import com.beldatra.external.dsf.base.rpc.SecurityServer;
import com.beldatra.external.sm.client.base.SessionService;
import com.beldatra.imap.security.main.EmfUserManager;
import com.beldatra.imap.ssl.tools.DescContainer;
import com.beldatra.imap.ssl.tools.PARA;
import com.beldatra.imap.ssl.tools.PARAS;
import com.beldatra.iview.framework.Main;

/** Starts the program with a signed-in user, on fresh security-server data. */
public class SecurityTestSupport {

	public static EmfUserManager start(String user) {
		// Shuts down any running program first, so the new start does not share state with the
		// previous test.
		stop();
		SecurityServer.getInstance().reload();
		// The user and address properties are set before Main.start so that startup reads them.
		System.setProperty(SessionService.USER_PROPERTY, user);
		System.setProperty("imap.mrb.ip", "127.0.0.1");
		System.setProperty("imap.mrb.port", "31030");
		return (EmfUserManager) Main.start().getModuleManager().getLocalModule("com.beldatra.adapter.message.sm");
	}

	public static void stop() {
		if (Main.instance() != null) {
			Main.instance().shutdown();
		}
	}

	/** A menu descriptor with the operation ID, or none when null. */
	public static DescContainer desc(String operationID) {
		ArrayList<PARA> paras = new ArrayList<PARA>();
		// A null ID yields a descriptor whose single parameter group is empty.
		if (operationID != null) {
			paras.add(new PARA("operationID", operationID, null));
		}
		return new DescContainer("item", new ArrayList<PARAS>(Arrays.asList(new PARAS(paras, null, null))),
				new ArrayList<DescContainer>());
	}
}
