/*
 * Stand-in for the topology module's resource service (reference
 * "com.beldatra.adapter.message.resource"; no topology module is in the program).
 */
package com.beldatra.external.topo.adapter.message;

public interface EmfTopoResInterface {

	void registerResUpdateHandler(EmfResUpdateInterface handler);
}
