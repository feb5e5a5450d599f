/*
 * Stand-in for the sign-in client's contract of a product's menu-command right check.
 */
package com.beldatra.sm.client.base.product.interfaces;

import com.beldatra.imap.ssl.tools.DescContainer;

public interface ICheckCommandAreaDesc {

	/** Whether the command of the menu descriptor (PARA operationID) is allowed. */
	boolean check(DescContainer desc);
}
