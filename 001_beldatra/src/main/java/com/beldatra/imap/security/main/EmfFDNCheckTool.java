/*
 * Checks the first comma-led type name in an FDN string against a fixed set of three names.
 */
package com.beldatra.imap.security.main;

import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 判断资源是否是子资源的工具类
 * 
 */
public class EmfFDNCheckTool {
	
	/** 
	 * 子资源
	 */
	private static final HashSet<String> SEC_RES = new HashSet<String>();
	static {
		SEC_RES.add("BTS");
		SEC_RES.add("NODEB");
		SEC_RES.add("RRU");	
	}
	
	/**
	 * 判断是否是子资源的辅助类
	 * @param sFdn
	 * @return
	 */
	public static boolean isSubRes(String sFdn) {
		if (sFdn == null || sFdn.length() <= 0) {
			return false;
		}
		final Pattern p = Pattern.compile("\\s*,([A-Z\\d]+)\\s*=");
		final Matcher m = p.matcher(sFdn);
		// For "NE=1,BTS=5" the group is BTS, which is in the set, so false; "NE=1,CELL=2" gives
		// true; a string with no match gives false.
		if (m.find()) {
			sFdn = m.group(1);
			return!SEC_RES.contains(sFdn);
		}
		
		return false;
	}
}
