/*
 * Holds one static right: its type, class name, operation id, name and description, the bit
 * position of its access flag, and an id that stays 0 when the shorter constructor is used.
 */
package com.beldatra.imap.security.checkright.cache;

/**
 * 静态权限实体，包括应用和资源的权限实体。
 **/
public class StaticRight {

	public int type;
	public String className;
	public String operationID;
	public String operationName;
	public String operationDesc;
	public int accBitSite;
	public int id;
	
	public StaticRight(int _type, String _className, String _operationID, String _operationName, String _operationDesc, int _accBit) {
		this.type = _type;
		this.className = _className;
		this.operationID = _operationID;
		this.operationName = _operationName;
		this.operationDesc = _operationDesc;
		this.accBitSite = _accBit;
	}
	
	public StaticRight(int _type, String _className, String _operationID, String _operationName, String _operationDesc, int _accBit, int _id) {
		this(_type, _className, _operationID, _operationName, _operationDesc, _accBit);
		this.id = _id;
	}
	
	/**
	 * Joins type and class name, so type 1 with class "A" gives "1:A".
	 */
	public String getKey(){
		return type + ":" + className;
	}
}
