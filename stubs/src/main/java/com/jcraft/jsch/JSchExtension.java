/*
 * Stand-in for the maker's add-on to JSch (not in any JSch release): the served JSch, plus the
 * list of identities added to it.
 */
package com.jcraft.jsch;

import java.util.Vector;

public class JSchExtension extends JSch {

	public Vector<Identity> getIdentities() {
		return getIdentityRepository().getIdentities();
	}
}
