/*
 * Stand-in for the sign-in client's listener of deleted users.
 */
package com.beldatra.sm.client.base.adapt;

import java.util.List;

public interface IUserChangedListener {

	void notifyDeleteUsers(List<Integer> userIDs);
}
