package com.beldatra.external.sm.adapter.message;

/**
 * A product's listener of user changes (for example deleted users).
 */
public interface IUserChangeListener {

	void processUserChangeEvent(UserEvent event);
}
