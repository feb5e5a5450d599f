package com.beldatra.imap.common.commoninterface.general.sound;

import java.util.Map;

/**
 * Plays one sound at a time: a sound of a higher priority type replaces the one playing.
 */
public interface IPlayerManager
{
    /** Play type (String) to priority (Integer). */
    void registerType2Priority(Map type2Priority);

    void play(IPlayInfo playInfo);

    void play(IPlayInfo[] playInfos);

    void stop(IPlayInfo playInfo);

    void stop();

    IPlayInfo getCurrentPlayInfo();

    void setPlayable(boolean isPlayable);

    boolean isPlayable();

    int getPriority(String type);
}
