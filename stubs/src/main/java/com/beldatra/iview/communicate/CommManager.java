/*
 * Stand-in for the host's communication manager type that the security module declares a field
 * of (it uses no member of it).
 */
package com.beldatra.iview.communicate;

public class CommManager {
}
