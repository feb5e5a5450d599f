package com.beldatra.imap.common.commoninterface.general;

import java.applet.AudioClip;

/**
 * Plays one sound for a time and tells the listener when it has stopped.
 */
public interface AudioPlayerInterface
{
    /** iSoundTime in seconds; -1 plays until stopped, 0 stops at once. */
    void playSound(AudioClip clip, int iSoundTime, StopListener listener);

    void stopSound();
}
