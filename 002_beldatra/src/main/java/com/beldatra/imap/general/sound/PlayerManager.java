/*
 * Arbitrates one shared AudioPlayer among sound requests by type priority. A request plays only
 * while the manager is playable, the info is playable with a nonzero play time and a clip, and its
 * type ranks at least as high as the one playing. An array request is first reduced to one
 * candidate. Priorities come from a map of type strings to Integer values registered by callers.
 * currentPlayInfo records what is playing; stop(), exit() and the player's timeout callback
 * doStop() clear it.
 */
package com.beldatra.imap.general.sound;

import com.beldatra.imap.common.commoninterface.general.StopListener;
import com.beldatra.imap.common.commoninterface.general.sound.IPlayInfo;
import com.beldatra.imap.common.commoninterface.general.sound.IPlayerManager;
import com.beldatra.imap.general.GeneralLogger;
import com.beldatra.imap.general.util.AudioPlayer;

import java.util.HashMap;
import java.util.Map;

public class PlayerManager implements IPlayerManager, StopListener
{

    /**
     * Maps type string to Integer priority. Entries accumulate across registrations, and a later
     * map overwrites an earlier priority for the same type.
     */
    private final Map type2Priority = new HashMap();

    private IPlayInfo currentPlayInfo = null;

    private boolean isPlayable = true;

    private AudioPlayer player = new AudioPlayer(
            "General sound player thread");

    public PlayerManager()
    {
        // The player calls doStop() when a clip's play time runs out, which clears currentPlayInfo
        // so that any later request may play.
        player.registerStopListener(this);

        GeneralLogger.debug("new an instance of PlayerManager.");
    }

    /**
     * A null or empty map is ignored, and existing priorities stay untouched.
     */
    public synchronized void registerType2Priority(Map type2Priority)
    {
        if (type2Priority == null || type2Priority.isEmpty())
        {
            GeneralLogger.debug("the registered map is null or empty.");
            return;
        }

        this.type2Priority.putAll(type2Priority);
    }

    public synchronized void play(IPlayInfo playInfo)
    {
        if (!isPlayable)
        {
            return;
        }
        if (!checkInfoPlayable(playInfo))
        {
            return;
        }
        playByPriority(playInfo);
    }

    /**
     * Ties go to the new request: with current priority 3 and new priority 3 it returns true, so
     * the newer sound replaces the playing one.
     */
    private boolean checkPriority(IPlayInfo current, IPlayInfo wantTo)
    {
        int currentPriority = getPriority(current.getPlayType());
        int newPriority = getPriority(wantTo.getPlayType());
        if (currentPriority > newPriority)
        {
            return false;
        }
        else
        {
            // currentPriority <= newPriority.
            return true;
        }
    }

    private void playByPriority(IPlayInfo playInfo)
    {
        if (currentPlayInfo == null)
        {
            playAsCurrent(playInfo);
        }
        else
        {
            if (checkPriority(currentPlayInfo, playInfo))
            {
                playAsCurrent(playInfo);
            }
            else
            {
                GeneralLogger.debug("checkPriority return false.");
            }
        }
    }

    private void playAsCurrent(IPlayInfo playInfo)
    {
        currentPlayInfo = playInfo;

        // The play time goes to the player unchanged, and the player waits that many milliseconds
        // before stopping the clip.
        player.startPlaying(playInfo.getAudioClip(), playInfo.getPlayTime());
    }

    private boolean checkInfoPlayable(IPlayInfo playInfo)
    {
        if (playInfo == null || !playInfo.isPlayable()
                || playInfo.getPlayTime() == 0
                || playInfo.getAudioClip() == null)
        {
            return false;
        }

        return true;
    }

    public synchronized void play(IPlayInfo[] playInfos)
    {
        if (!isPlayable)
        {
            return;
        }

        if (playInfos == null || playInfos.length == 0)
        {
            return;
        }

        IPlayInfo toPlay = filterPlayInfo(playInfos);
        if (toPlay == null)
        {
            GeneralLogger.debug("toPlay is null.");
            return;
        }

        playByPriority(toPlay);
    }

    /**
     * Among non-null playable entries, the highest priority wins and a later entry wins a tie, so
     * priorities [2, 5, 5] pick index 2. Only that winner is checked for play time and clip. If it
     * has zero time or no clip, null is returned, even when another entry would qualify.
     */
    private IPlayInfo filterPlayInfo(IPlayInfo[] playInfos)
    {
        int filteredIndex = -1;
        int maxPriority = -1;
        for (int i = 0; i < playInfos.length; i++)
        {
            if (playInfos[i] != null && playInfos[i].isPlayable())
            {
                if (filteredIndex == -1)
                {
                    filteredIndex = i;
                    maxPriority = getPriority(playInfos[i].getPlayType());
                }
                else
                {
                    int newPriority = getPriority(playInfos[i].getPlayType());
                    if (newPriority >= maxPriority)
                    {
                        filteredIndex = i;
                        maxPriority = newPriority;
                    }
                }
            }
        }

        if (filteredIndex == -1)
        {
            return null;
        }
        if (playInfos[filteredIndex].getPlayTime() == 0
                || playInfos[filteredIndex].getAudioClip() == null)
        {
            return null;
        }

        return playInfos[filteredIndex];
    }

    /**
     * The comparison is by identity, so an equal but different IPlayInfo object does not stop the
     * current sound.
     */
    public synchronized void stop(IPlayInfo playInfo)
    {
        if (currentPlayInfo == playInfo)
        {
            stop();
        }
        else
        {
            GeneralLogger.debug("The sound to stop is not the one playing.");
        }
    }

    /**
     * Does nothing when nothing is playing, so the player is not touched.
     */
    public synchronized void stop()
    {
        if (currentPlayInfo == null)
        {
            return;
        }
        player.stopPlaying();

        currentPlayInfo = null;
    }

    public synchronized IPlayInfo getCurrentPlayInfo()
    {
        return currentPlayInfo;
    }

    /**
     * Turning playing off also stops the current sound. Later play calls return at once until
     * playing is turned back on.
     */
    public synchronized void setPlayable(boolean isPlayable)
    {
        this.isPlayable = isPlayable;

        if (!isPlayable)
        {
            stop();
        }
        GeneralLogger.debug("set playable: " + isPlayable);
    }

    public synchronized boolean isPlayable()
    {
        return isPlayable;
    }

    /**
     * Unregistered types rank -1, below any non-negative priority. Map values must be Integer, or
     * the cast throws ClassCastException.
     */
    public int getPriority(String type)
    {
        Object priority = type2Priority.get(type);
        if (priority == null)
        {
            GeneralLogger.debug("the type is not conained in the map: " + type);
            return -1;
        }
        else
        {
            return ((Integer) priority).intValue();
        }
    }

    public synchronized void doStop()
    {
        currentPlayInfo = null;
    }

    public synchronized void exit()
    {
        currentPlayInfo = null;
        player.close();
    }

}
