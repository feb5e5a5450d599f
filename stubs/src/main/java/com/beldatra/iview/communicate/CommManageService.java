/*
 * Stand-in for the host's communication manager, served to the modules as the host reference
 * "communicateservice": gives the communication service connected to the message server stand-in.
 */
package com.beldatra.iview.communicate;

public class CommManageService {

	private final CommService commService = new CommService(MessageServer.getInstance());

	public CommManageService() {
		MessageServer.getInstance().connect(commService);
	}

	public CommService getCommService() {
		return commService;
	}
}
