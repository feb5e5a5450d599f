package com.beldatra.imap.common.commoninterface.general;

import java.util.List;

/**
 * Another module's sounds, added to the general module's sound configuration.
 */
public interface SoundHandler
{
    /** The current ISoundConfig entries. */
    List getExtensionSoundConfig();

    /** The default ISoundConfig entries. */
    List getExtensionDefaultSoundConfig();
}
