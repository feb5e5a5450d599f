/*
 * While no clip is set, the player thread sleeps on lock; otherwise it loops the clip and then
 * waits out the play time. startPlaying() and stopPlaying() notify the lock to cut that wait
 * short, which makes the thread re-read the clip and the time. A different clip replaces the old
 * one, while the same clip keeps looping with its timer restarted. close() ends the thread, and it
 * cannot be restarted.
 */
package com.beldatra.imap.general.util;

import com.beldatra.imap.common.commoninterface.general.StopListener;
import com.beldatra.imap.general.GeneralLogger;

import java.applet.AudioClip;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses one background thread to loop one AudioClip for playTime milliseconds, then stops it and
 * calls the stop listeners. Clip, time and flags are read and written only under lock.
 */
public class AudioPlayer
{

    private AudioClip audioClip = null;

    private long playTime;

    /**
     * False only after startPlaying() is called with the clip already playing, so the thread does
     * not call loop() a second time.
     */
    private boolean reloop = true;

    /**
     * Set by startPlaying(), so that the player thread tells a new start from a timeout.
     */
    private boolean restarted = false;

    private List stopListeners = new ArrayList();

    private boolean isExit = false;

    private Object lock = new Object();

    private Thread thread = null;

    public AudioPlayer(String playerName)
    {
        super();
        initPlayerThread(playerName);
    }

    private void initPlayerThread(String playerName)
    {
        this.thread = new Thread(playerName)
        {
            public void run()
            {

                long tempPlayTime = 0;

                while (!isExit)
                {
                    try
                    {
                        boolean isOverTime = false;
                        synchronized (lock)
                        {
                            // With no clip, the thread waits without a timeout. The clip is
                            // checked again after waking because stopPlaying() and close() also
                            // notify, and continue returns to the isExit test.
                            if (audioClip == null)
                            {
                                lock.wait();
                            }
                            if (audioClip == null)
                            {
                                continue;
                            }

                            if (reloop)
                            {
                                audioClip.loop();
                            }

                            // The time and the start are captured under the lock, so the elapsed
                            // time is measured against the wait that actually ran.
                            tempPlayTime = playTime;
                            long lStartTime = System.currentTimeMillis();
                            restarted = false;
                            lock.wait(tempPlayTime);
                            long lEndTime = System.currentTimeMillis();
                            // Waking within 200 ms of the deadline counts as a timeout: with
                            // playTime 5000, a wake-up at 4850 ms stops the clip. An earlier
                            // wake-up, or any wake-up after startPlaying(), loops back and picks
                            // up the new clip and time.
                            if (!restarted && (lEndTime - lStartTime) >= (tempPlayTime - 200))
                            {
                                if (audioClip != null)
                                {
                                    audioClip.stop();
                                    audioClip = null;
                                }
                                isOverTime = true;
                                playTime = 0;
                                reloop = true;
                            }
                        }

                        // Listeners run after the lock is released, so a listener that calls back
                        // into this player does not find the lock held by this thread.
                        if (isOverTime)
                        {
                            fireStopAction();
                        }
                    }
                    catch (Exception e)
                    {
                        // The exception is logged and the loop goes on until isExit is set.
                        GeneralLogger.error(e.getMessage());
                    }
                }

                GeneralLogger.debug(playerName + "Thread exit");
            }
        };

        this.thread.start();

    }

    /**
     * Clearing the clip and notifying wakes the thread from its timed wait. The thread then sees
     * no clip and waits again without a timeout.
     */
    public void stopPlaying()
    {
        synchronized (lock)
        {
            if (audioClip != null)
            {
                audioClip.stop();
            }
            audioClip = null;

            reloop = true;
            lock.notifyAll();
        }

    }

    /**
     * There are three cases. With no clip playing, the new clip is set to loop. A different clip
     * stops the old one, pauses 200 ms while still holding the lock, then is set to loop. The same
     * clip, by equals(), keeps playing and only its timer restarts. restarted makes the thread
     * skip the timeout check when it wakes.
     */
    public void startPlaying(AudioClip clip, long playTime)
    {
        synchronized (lock)
        {
            this.playTime = playTime;
            if (audioClip != null)
            {
                if (!audioClip.equals(clip))
                {
                    this.audioClip.stop();
                    try
                    {
                        Thread.sleep(200);
                    }
                    catch (Exception e)
                    {
                        GeneralLogger.error(e.getMessage());
                    }
                    this.audioClip = clip;
                    this.reloop = true;
                }
                else
                {
                    this.reloop = false;
                }
            }
            else
            {
                this.audioClip = clip;
                this.reloop = true;
            }

            restarted = true;
            lock.notifyAll();
        }

    }

    /**
     * stopPlaying() re-enters the same monitor, which Java allows. Listeners are cleared before
     * the thread is woken, so closing fires no stop callbacks, and isExit then lets the thread
     * leave its loop.
     */
    public void close()
    {
        synchronized (lock)
        {
            stopPlaying();
            this.stopListeners.clear();
            isExit = true;
            lock.notifyAll();

            GeneralLogger.debug("close AuditionPlayer");
        }

    }

    private void fireStopAction()
    {
        for (int i = 0; i < this.stopListeners.size(); i++)
        {
            StopListener stopListener = (StopListener) this.stopListeners.get(i);
            stopListener.doStop();
        }
    }

    /**
     * Listeners are called in registration order, and unregistering removes the first equal entry.
     */
    public void registerStopListener(StopListener listener)
    {
        this.stopListeners.add(listener);
    }

    public boolean unregisterStopListener(StopListener listener)
    {
        return this.stopListeners.remove(listener);
    }

}
