/*
 * Callback that RightChangedEventHandler invokes on each registered non-null listener.
 */
package com.beldatra.imap.security.checkright.cache;

/**
 * <p>Description: 事件触发</p>
 */
interface IRightChangedEventListener {
    public void eventPerformed();
}
