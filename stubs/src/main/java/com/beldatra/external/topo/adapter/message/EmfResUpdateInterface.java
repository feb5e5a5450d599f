/*
 * Stand-in for the topology module's contract of a resource-update handler.
 */
package com.beldatra.external.topo.adapter.message;

public interface EmfResUpdateInterface {

	void processResUpdateEvent(int iEventType, Object oMsg);
}
