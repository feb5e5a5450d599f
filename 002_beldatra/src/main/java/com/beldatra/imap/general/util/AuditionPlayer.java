/*
 * Plays one clip at a time through its own AudioPlayer, for a time given in seconds, and reports
 * the end to the listener passed with the latest playSound() call. When that player's time runs
 * out it calls doStop(), which forwards to the stored listener. If a new call brings a different
 * listener, the previous one is told its sound ended.
 */
package com.beldatra.imap.general.util;

import com.beldatra.imap.common.commoninterface.general.AudioPlayerInterface;
import com.beldatra.imap.common.commoninterface.general.StopListener;
import com.beldatra.imap.general.GeneralLogger;

import java.applet.AudioClip;

/**
 * The implementation of AudioPlayerInterface.
 */
public class AuditionPlayer implements AudioPlayerInterface, StopListener
{

    /**
     * The single instance of this class.
     */
    private static AuditionPlayer instance = new AuditionPlayer();

    private AudioPlayer player = new AudioPlayer("AuditionPlayer Thread");

    private StopListener stopListener = null;

    public AuditionPlayer()
    {
        this.player.registerStopListener(this);
    
    }

    /**
     * Returns the single instance of this class, which is defined in this
     * class.
     * 
     * @return the instance
     */
    public static AuditionPlayer getInstance()
    {
        if (null == AuditionPlayer.instance)
        {
            AuditionPlayer.instance = new AuditionPlayer();

            GeneralLogger.debug("New a instance of AuditionPlayer succeed.");
        }

        return AuditionPlayer.instance;
    }

    /**
     * Order matters. The playing sound is stopped and the old listener notified before the new
     * listener is stored, and the listener is stored before the clip and time are checked, so even
     * a rejected call replaces it. Seconds become milliseconds: 5 gives 5000 and -1 gives
     * Integer.MAX_VALUE. Anything above Integer.MAX_VALUE / 1000, such as 3,000,000, is capped at
     * Integer.MAX_VALUE instead of overflowing. A time of 0 plays nothing and notifies the new
     * listener at once.
     */
    public void playSound(AudioClip clip, int iSoundTime, StopListener listener)
    {
        /* Stop the sound that is playing. */
        this.stopSound();

        if (listener != this.stopListener && this.stopListener != null)
        {
            this.stopListener.doStop();
        }

        if (null == listener)
        {
            GeneralLogger
                    .debug("Alarm: playSound parameter-[listener] is null.");
        }
        this.stopListener = listener;

        if (null == clip)
        {
            GeneralLogger.error("Error: playSound parameter-[clip] is null.");
            return;
        }

        if (iSoundTime < -1)
        {
            GeneralLogger
                    .error("Error: playSound parameter-[iSoundTime] is less than -1.");
            return;
        }
        if (iSoundTime == -1)
        {
            iSoundTime = Integer.MAX_VALUE;
        }
        else if (iSoundTime == 0)
        {
            this.doStop();
            return;
        }
        else if (iSoundTime > Integer.MAX_VALUE / 1000)
        {
            iSoundTime = Integer.MAX_VALUE;
            GeneralLogger
                    .debug("Alarm: playSound parameter-[iSoundTime] is to big than MAX_VALUE[0x7fffffff].");
        }
        else
        {
            iSoundTime *= 1000;
        }

        this.player.startPlaying(clip, iSoundTime);

    }

    /**
     * @see com.beldatra.imap.common.commoninterface.general.AudioPlayerInterface#stopSound()
     */
    public void stopSound()
    {
        this.player.stopPlaying();

    }

    /**
     * Runs on the player thread at timeout, and directly from playSound() for a zero time.
     */
    public void doStop()
    {
        if (this.stopListener != null)
        {
            this.stopListener.doStop();
        }

    }

}
