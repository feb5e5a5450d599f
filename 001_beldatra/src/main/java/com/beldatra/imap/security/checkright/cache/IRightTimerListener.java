/*
 * Timer callback; RightCache implements it by clearing its user and group caches.
 */
package com.beldatra.imap.security.checkright.cache;

/**
 * <p>Description:  计时器事件</p>
 */
interface IRightTimerListener {
    public void timeTask();
}
