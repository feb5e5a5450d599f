/*
 * Describes one time zone for display, either from a fixed offset and text or from a
 * java.util.TimeZone. When a TimeZone is given, it drives toString, getZoneName and getZoneOffset;
 * otherwise the stored offset and description are returned. ms2Hm turns a millisecond offset into
 * a signed hours:minutes string.
 */
package com.beldatra.imap.general.util;

import java.util.TimeZone;

/**
时区信息的结构.
 */
public class ZoneInfoStruct
{
	//时区的偏移量,默认为0
	private int m_iOffset = 0;

	//时区的字符串描述
	private String m_strDescription = "";

	/**
	 * When non-null, this takes precedence over m_iOffset and m_strDescription in toString,
	 * getZoneName and getZoneOffset.
	 */
	private TimeZone zone = null;


	/**
	* 构造函数.
	* @param iOffset int
	* @param strDescription String
	*/
	public ZoneInfoStruct(int iOffset, String strDescription)
	{
		m_iOffset      = iOffset;
		m_strDescription = strDescription;
	}


	public ZoneInfoStruct(TimeZone zone) {
		this.zone = zone;

	}

	/**
	 * 获取该字符串的字符串描述.
	 * @return String
	 */
	@Override
	public String toString()
	{
		if(zone != null) {
			// The raw offset leaves out daylight saving, so for a zone at UTC+8 this is 28800000
			// and the text begins "(UTC+08:00)--", followed by the display name and the ID in
			// parentheses.
			long offset = zone.getRawOffset(); //返回相对与GMT时区的时间差,毫秒表示
			StringBuffer name = new StringBuffer("");
			name.append("(UTC");
			name.append(ms2Hm(offset));
			name.append(")--");
			name.append(zone.getDisplayName());

			name.append(" (");
			name.append(zone.getID());
			name.append(")");

			return name.toString();
		}

		return m_strDescription;
	}

	/**
	 * getZoneName
	 *
	 * @return String
	 */
	public String getZoneName() {
		if(zone != null)
			return zone.getID();
		else
			return null;
	}

	/**
	 * getZoneOffset
	 *
	 * @return int
	 */
	public int getZoneOffset() {
		// Converts the raw offset from milliseconds to minutes, so 28800000 becomes 480.
		if(zone != null)
			return zone.getRawOffset()/1000/60;
		else
			return m_iOffset;
	}

	/**
	 * ms2Hm
	 *
	 * @param ms long
	 * @return String
	 */
	public static String ms2Hm(long ms) {
		// Division truncates toward zero, so for -1800000 h is 0 and m is -30. Only the ms < 0
		// branch keeps the sign, giving "-00:30", and -19800000 gives "-05:30".
		long h = ms / (1000 * 60 * 60);
		long m = ms % (1000 * 60 * 60) / (1000 * 60);
		if (ms < 0) {
			String HH = Long.toString( -h);
			String mm = Long.toString( -m);
			HH = HH.length() >= 2 ? HH : "0" + HH;
			HH = "-" + HH;
			mm = mm.length() >= 2 ? mm : "0" + mm;
			return new String(HH + ":" + mm);
		}
		else {
			String HH = Long.toString(h);
			String mm = Long.toString(m);
			HH = HH.length() >= 2 ? HH : "0" + HH;
			HH = "+" + HH;
			mm = mm.length() >= 2 ? mm : "0" + mm;
			return new String(HH + ":" + mm);
		}
	}

	/**
	 * equals
	 *
	 * @param o Object
	 * @return boolean
	 */
	@Override
	public boolean equals(Object o) {
		// Two structs built from offset and description both have null names, so they count as
		// equal whenever their offsets match, whatever their descriptions say.
		boolean rest = false;
		if(o instanceof ZoneInfoStruct) {
			ZoneInfoStruct struct = (ZoneInfoStruct)o;
			if(struct != null && struct.getZoneOffset() == getZoneOffset()) {
				if(struct.getZoneName() != null && struct.getZoneName().equals(getZoneName()))
					rest = true;
				else if(struct.getZoneName() == null && getZoneName() == null)
					rest = true;
			}
		}
		return rest;
	}

}
