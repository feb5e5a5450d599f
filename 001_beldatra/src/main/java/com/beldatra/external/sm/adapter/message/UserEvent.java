package com.beldatra.external.sm.adapter.message;

import java.util.List;

/**
 * A user change: the event type (0x0001 = users deleted) and the IDs of the users concerned.
 */
public class UserEvent {

	private int m_iEventType;

	private List<Integer> m_userIDs;

	public UserEvent(int iEventType, List<Integer> userIDs) {
		m_iEventType = iEventType;
		m_userIDs = userIDs;
	}

	public int getEventType() {
		return m_iEventType;
	}

	public List<Integer> getUserIDs() {
		return m_userIDs;
	}
}
