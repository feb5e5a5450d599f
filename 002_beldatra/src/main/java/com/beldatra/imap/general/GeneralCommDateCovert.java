/*
 * Turns a Color into the dotted "r.g.b" text that GeneralColorHandler parses, and compares two
 * objects with null counted as a value.
 */
package com.beldatra.imap.general;

import com.beldatra.external.common.adapter.message.util.CommonLogger;

import java.awt.Color;

/**
* 资源模块的数据转换类
*/
public class GeneralCommDateCovert {
	//颜色转化为字符串
	public static String colorToString(Color color){
		// A null colour gives an empty string, which the parser reads as no colour.
		if(color == null){
			return "";
		}
		String redString = "";
		String greenString = "";
		String blueString = "";
		StringBuffer colString = null;
		try{
			redString = String.valueOf(color.getRed());
			greenString = String.valueOf(color.getGreen());
			blueString = String.valueOf(color.getBlue());
			// Color(255, 128, 0) becomes "255.128.0".
			colString = new StringBuffer().append(redString).append(".").append(greenString).append(".").append(blueString);
		}catch(Exception e){
		    CommonLogger.debug(e.toString());
		}
		return colString.toString();
	}

    /**
     * True when both are null or one equals the other; false when only one is null.
     */
    public static boolean compareObject(Object one, Object another) {
        if (one == null) {
            if (another != null) {
                return false;
            }
        } else {
            if (another == null) {
                return false;
            }
            if (!one.equals(another)) {
                return false;
            }
        }
        return true;
    }
}
