package com.beldatra.imap.common.commoninterface.general;

/**
 * One configured sound: its key, description, file, play time and whether it plays.
 */
public interface ISoundConfig
{
    String getKey();

    String getSoundDesc();

    String getSoundFileName();

    boolean isPlaySound();

    int getTime();
}
