package com.beldatra.imap.common.commoninterface.general;

/**
 * Told when a sound has stopped playing.
 */
public interface StopListener
{
    void doStop();
}
