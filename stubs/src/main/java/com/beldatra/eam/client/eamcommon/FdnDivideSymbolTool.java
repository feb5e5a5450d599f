/*
 * Stand-in for the element-management client's FDN tool: the separator of the parts of an FDN.
 */
package com.beldatra.eam.client.eamcommon;

public class FdnDivideSymbolTool {

	public static String getFdnDivideSymbol() {
		return ",";
	}
}
