/*
 * Stand-in for the security-management client's service that copies sub-resource grants
 * (implemented by the security adapter).
 */
package com.beldatra.external.sm.client.mgr.interfaces;

public interface ICopySubRes {

	void copySubRes(int iParaUserID, int[] iParaSubResId, boolean bTraceSubRes);
}
