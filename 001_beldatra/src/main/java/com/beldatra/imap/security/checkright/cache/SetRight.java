/*
 * Holds two arrays read index by index: devSetIDs[i] is bound to opeSetIDs[i].
 */
package com.beldatra.imap.security.checkright.cache;

/**
 * 资源操作集和操作域集合权限。
 **/
public class SetRight {
	public int[] devSetIDs;
	public int[] opeSetIDs;
	
	public SetRight(int[] _devSetIDs, int[] _opeSetIDs) {
		devSetIDs = _devSetIDs;
		opeSetIDs = _opeSetIDs;
	}
}
