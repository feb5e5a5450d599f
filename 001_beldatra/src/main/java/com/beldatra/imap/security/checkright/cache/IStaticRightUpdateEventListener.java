/*
 * Callback that RightCache implements by dropping its static right and relation caches.
 */
package com.beldatra.imap.security.checkright.cache;

public interface IStaticRightUpdateEventListener {
	public void handleStaticRightUpdate();
}
