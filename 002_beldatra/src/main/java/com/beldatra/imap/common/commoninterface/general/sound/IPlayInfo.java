package com.beldatra.imap.common.commoninterface.general.sound;

import java.applet.AudioClip;

/**
 * A sound to play through the player manager: its type (for the priority), clip and play time.
 */
public interface IPlayInfo
{
    String getPlayType();

    boolean isPlayable();

    /** The play time in milliseconds; 0 is not played. */
    long getPlayTime();

    AudioClip getAudioClip();
}
