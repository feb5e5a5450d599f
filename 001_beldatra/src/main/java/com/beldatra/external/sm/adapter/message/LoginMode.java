package com.beldatra.external.sm.adapter.message;

/**
 * The login mode: mode 0 single-user, 1 multi-user; port of the server.
 */
public class LoginMode {

	public int mode;

	public int port;
}
