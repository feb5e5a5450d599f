/*
 * Pairs a source id with a target id, both stored as given.
 */
package com.beldatra.imap.security.checkright.cache;

/**
 * 静态权限关系。
 **/
public class StaticRightRelation {
	public int srcid;
	public int tarid;
	public StaticRightRelation(int _srcid, int _tarid){
		this.srcid = _srcid;
		this.tarid = _tarid;
	}
}
