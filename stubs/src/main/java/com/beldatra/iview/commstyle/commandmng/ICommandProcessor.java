/*
 * Stand-in for the host framework's marker of modules that process menu commands.
 */
package com.beldatra.iview.commstyle.commandmng;

public interface ICommandProcessor {
}
