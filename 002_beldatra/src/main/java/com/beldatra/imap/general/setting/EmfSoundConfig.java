package com.beldatra.imap.general.setting;

import com.beldatra.external.common.adapter.message.util.CommonLogger;
import com.beldatra.imap.common.commoninterface.general.ISoundConfig;
import com.beldatra.iview.commstyle.resource.ResourceMng;

import java.io.File;
import java.util.Objects;

/**
 * Holds one sound setting. The string constructor turns each unparsable value into a fixed default
 * instead of failing.
 */
public class EmfSoundConfig implements ISoundConfig
{

    /**
     * Key of sound configuration
     */
    private String key = null;

    /**
     * The description of the sound
     */
    private String soundDesc = null;

    /**
     * The path of sound file
     */
    private String soundFileName = null;

    /**
     * The time period to play the sound
     */
    private int time = -1;

    /**
     * Whether do play the sound
     */
    private boolean isSoundable = false;

    /**
     * The constructor
     */
    public EmfSoundConfig()
    {

    }

    /**
     * The constructor. Create a item used to store sound configuration.
     * 
     * @param key
     *            The key of sound configuration.
     * @param soundDesc
     *            The description of the sound.
     * @param soundFileName
     *            The path of sound file.
     * @param time
     *            The time period to play the sound.
     * @param isSoundable
     *            Whether do play the sound.
     */
    public EmfSoundConfig(String key, String soundDesc, String soundFileName,
            String time, String isSoundable)
    {
        // A null key is only logged; the field stays null, and equals() on this object will then
        // throw.
        if (key != null)
        {
            this.key = key;
        }
        else
        {
            CommonLogger.debug("The sound key is null");
        }
        try
        {
            // Only a value parsing to 1 turns sound on and any other number turns it off. Null or
            // non-numeric text turns it on, because the parse exception lands in the catch.
            this.isSoundable = (Integer.parseInt(isSoundable) == 1);
        }
        catch (Exception e)
        {
            this.isSoundable = true;
        }
        try
        {
            // Null or non-numeric time falls back to 30; the value is kept as given, with no unit
            // conversion.
            this.time = Integer.parseInt(time);
        }
        catch (Exception e)
        {
            this.time = 30;
        }

        // A single space stands for "no file", so the trim() in getSoundFileName() sees a blank
        // name instead of failing on null.
        if (soundFileName == null)
        {
            this.soundFileName = " ";
        }
        else
        {
            this.soundFileName = soundFileName;
        }

        this.soundDesc = soundDesc;
    }

    /**
     * Sets the path of the soundFileName attribute of this object
     * 
     * @param soundFileName
     *            The soundFileName to be set.
     */
    public void setSoundFileName(String soundFileName)
    {
        this.soundFileName = soundFileName;
    }

    /**
     * Sets the time attribute of this object
     * 
     * @param time
     *            The time to be set.
     */
    public void setTime(int time)
    {
        this.time = time;
    }

    /**
     * Sets the isSoundable attribute of this object
     * 
     * @param isSoundable
     *            The isSoundable to be set.
     */
    public void setIsSoundable(boolean isSoundable)
    {
        this.isSoundable = isSoundable;
    }

    /**
     * Sets the soundDesc attribute of this object
     * 
     * @param soundDesc
     *            The soundDesc to be set.
     */
    public void setSoundDesc(String soundDesc)
    {
        this.soundDesc = soundDesc;
    }

    /**
     * Sets the key attribute of this object
     * 
     * @param key
     *            The key to be set.
     */
    public void setKey(String key)
    {
        this.key = key;
    }

    /**
     * return the key
     * 
     * @return the key
     */
    public String getKey()
    {
        return key;
    }

    /**
     * return the soundFileName
     * 
     * @return the soundFileName
     */
    public String getSoundFileName()
    {
        // A blank name is returned unchanged, without asking ResourceMng.
        if (this.soundFileName.trim().equals(""))
        {
            return soundFileName;
        }
        else
        {
            String stResDir = ResourceMng.getInstance().getResourceDir();

            // Both sides are converted to backslashes so the prefix test ignores the separator
            // style, e.g. "res/snd/a.wav" and "res\" both become backslash form.
            String stCompareFileName = soundFileName.replace('/', '\\');
            String stCompareResDir = stResDir.replace('/', '\\');
            if (stCompareFileName.startsWith(stCompareResDir))
            {
                // A name under the resource directory is resolved and the absolute path is written
                // back into the field, so reading it changes the stored value.
                File file = ResourceMng.getInstance()
                        .getSoundFileDirect(soundFileName);
                soundFileName = file.getAbsolutePath();
            }
        }

        return soundFileName;
    }

    /**
     * return the time
     * 
     * @return the time
     */
    public int getTime()
    {
        return time;
    }

    /**
     * Whether do allow to play the sound
     * 
     * @return the isSoundable
     */
    public boolean isPlaySound()
    {
        return isSoundable;
    }

    /**
     * return the soundDesc
     * 
     * @return the soundDesc
     */
    public String getSoundDesc()
    {
        return soundDesc;
    }

    /**
     * Copies the fields directly rather than through getSoundFileName(), so a name that has not
     * been resolved yet stays that way in the copy.
     */
    public Object clone()
    {
        EmfSoundConfig copy = new EmfSoundConfig();
        copy.key = this.key;
        copy.soundDesc = this.soundDesc;
        copy.soundFileName = this.soundFileName;
        copy.time = this.time;
        copy.isSoundable = this.isSoundable;

        return copy;
    }

    /**
     * obj must be an EmfSoundConfig, or the cast throws ClassCastException. Both file names are
     * read through the getter, which resolves a name under the resource directory first. Two null
     * descriptions are equal.
     */
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        EmfSoundConfig sound = (EmfSoundConfig) obj;

        if (this.key.equals(sound.getKey())
                && this.isSoundable == sound.isPlaySound()
                && this.getSoundFileName().equals(sound.getSoundFileName())
                && Objects.equals(this.soundDesc, sound.getSoundDesc())
                && this.time == sound.getTime())
        {
            return true;
        }

        return false;
    }

    /**
     * From the key alone, since equals reads the file name through the getter, which may resolve it.
     */
    public int hashCode()
    {
        return Objects.hashCode(key);
    }

}
