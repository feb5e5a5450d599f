package com.beldatra.imap.general;

import com.beldatra.external.common.adapter.message.util.CommonLogger;
import com.beldatra.imap.common.commoninterface.general.ISoundConfig;
import com.beldatra.imap.common.commoninterface.general.SoundHandler;
import com.beldatra.imap.general.setting.EmfSoundConfig;
import com.beldatra.imap.ssl.tools.XMLInfo;
import com.beldatra.iview.commstyle.commini.CommStyleManager;
import com.beldatra.imap.ssl.tools.DescContainer;
import com.beldatra.iview.commstyle.resource.ResourceMng;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Holds current and default sound configs, each as a list in file order plus a map by key.
 * getSound() searches the current list, and getDefSound() the default map.
 */
public class GeneralSoundHandler {
	private static GeneralSoundHandler instance = null;

	/**
	 * The list of default sound config value.
	 */
	private List defSoundList = null;

	/**
	 * The list of current sound config value.
	 */
	private List curSoundList = null;

	/**
	 * The map of sound config.
	 * 
	 * key :the key of configuration, value :the EmfSoundConfig object.
	 */
	private Map curSoundMap = null;

	/**
	 * The map of default sound config.
	 * 
	 * key :the key of configuration, value :the EmfSoundConfig object.
	 */
	private Map defSoundMap = null;

	/**
	 * get a instance
	 * 
	 * @return GeneralSoundHandler
	 */
	public static GeneralSoundHandler getInstance() {
		if (instance == null) {
			instance = new GeneralSoundHandler();
		}
		return instance;
	}

	/**
	 * initialize the sound config list.
	 * 
	 */
	public void initSound() {
		// Re-running discards everything, including extension sounds registered earlier. A missing
		// config file leaves the collections empty rather than null.
		defSoundList = new ArrayList();
		curSoundList = new ArrayList();

		defSoundMap = new HashMap();
		curSoundMap = new HashMap();

		String descName = null;

		XMLInfo commStyleInfo = CommStyleManager.getInstance()
				.getCommonStyleFile("conf/general/soundConfig");
		if (commStyleInfo == null) {
			return;
		}
		DescContainer devDescs[] = commStyleInfo.getAreaDescContainer(0).getDescContainer();

		for (int i = 0; i < devDescs.length; i++) {
			descName = devDescs[i].getDescName();
			// Only the first area is read, and only these two exact, case-sensitive names; other
			// sections are ignored.
			if (descName.compareTo("Current_Sound_Config") == 0) {
				readCurFaultStatus(devDescs[i]);
			} else if (descName.compareTo("Default_Sound_Config") == 0) {
				readDefFaultStatus(devDescs[i]);
			}

		}
	}

	/**
	 * read the current sound config information and store.
	 * 
	 * @param desc
	 *            The DescContainer that is the current sound config.
	 */
	private void readCurFaultStatus(DescContainer desc) {
		if (desc == null) {
			return;
		}

		DescContainer propertyDescs[] = desc.getDescContainer();

		if (propertyDescs == null || propertyDescs.length <= 0) {
			return;
		}

		for (int i = 0; i < propertyDescs.length; i++) {
			String sKey = propertyDescs[i].getDescName();
			String stFlag = propertyDescs[i].getParasItemValue("flag");
			String stName = propertyDescs[i].getParasItemValue("name");
			String stTime = propertyDescs[i].getParasItemValue("time");
			String stDesc = propertyDescs[i].getParasItemValue("desc");

			EmfSoundConfig sound = new EmfSoundConfig();
			sound.setKey(sKey);
			// Only flag 1 enables playback. A missing or non-numeric flag or time throws
			// NumberFormatException out of initSound(), keeping only the entries read so far.
			boolean isPlaySound = Integer.parseInt(stFlag) == 1;
			sound.setIsSoundable(isPlaySound);

			// Stored as written, unlike default entries, which are turned into absolute paths.
			sound.setSoundFileName(stName);
			sound.setTime(Integer.parseInt(stTime));
			sound.setSoundDesc(stDesc);
			// A repeated key keeps both entries in the list but only the last in the map;
			// getSound() then returns the first.
			this.curSoundMap.put(sKey, sound);
			this.curSoundList.add(sound);
		}
	}

	/**
	 * read the default sound config information and store.
	 * 
	 * @param desc
	 *            The DescContainer that is the default sound config.
	 */
	private void readDefFaultStatus(DescContainer desc) {
		if (desc == null) {
			return;
		}

		DescContainer propertyDescs[] = desc.getDescContainer();

		if (propertyDescs == null || propertyDescs.length <= 0) {
			return;
		}

		for (int i = 0; i < propertyDescs.length; i++) {
			String sKey = propertyDescs[i].getDescName();
			String stFlag = propertyDescs[i].getParasItemValue("flag");
			String stName = propertyDescs[i].getParasItemValue("name");
			String stTime = propertyDescs[i].getParasItemValue("time");
			String stDesc = propertyDescs[i].getParasItemValue("desc");

			EmfSoundConfig sound = new EmfSoundConfig();
			sound.setKey(sKey);
			boolean isPlaySound = Integer.parseInt(stFlag) == 1;
			sound.setIsSoundable(isPlaySound);

			// For example, user.dir /opt/app, resource dir res/ and name /sounds/a.wav give
			// /opt/app/res/sounds/a.wav once the leading slash is removed.
			StringBuffer absPath = new StringBuffer(System.getProperty("user.dir")).append(
					File.separator).append(ResourceMng.getInstance().getResourceDir());
			// A null name is appended as the text "null".
			if (stName != null) {
				if (stName.startsWith("/") || stName.startsWith("\\")) {
					// /sounds/***.wav=>sounds/***.wav
					stName = stName.substring(1);
				}
			}
			absPath.append(stName);
			String soundPath = absPath.toString();
			// Both slash kinds become the platform separator, so the config may use either.
			soundPath = soundPath.replace('/', File.separatorChar);
			soundPath = soundPath.replace('\\', File.separatorChar);
			sound.setSoundFileName(soundPath);
			sound.setTime(Integer.parseInt(stTime));
			sound.setSoundDesc(stDesc);
			this.defSoundMap.put(sKey, sound);
			this.defSoundList.add(sound);
		}
	}

	/**
	 * Return the specified configuration item value that are corresponding to specified key
	 * 
	 * @param key
	 *            the key of sound config
	 * @return the configuration item value that is corresponding to specified key. If cannot find it, return null.
	 */
	public ISoundConfig getSound(String key) {
		// Searches the list, not the map, so entries put only into the map by updateSoundMap() are
		// not found here. A null key throws once the list is not empty.
		if (curSoundList == null || curSoundList.size() <= 0) {
			return null;
		}
		ISoundConfig sound = null;
		for (Iterator it = curSoundList.iterator(); it.hasNext();) {
			sound = (ISoundConfig) it.next();
			if (key.equals(sound.getKey())) {
				return sound;
			}
		}
		return null;
	}

	public ISoundConfig getDefSound(String key) {
		// Throws NullPointerException before initSound() or after stop(), because the map is then
		// null.
		return (ISoundConfig) defSoundMap.get(key);
	}

	/**
	 * add the extension sound config and default sound info to sound conifg list
	 * 
	 * @param handler
	 *            a sound handler implemented the interface soundhanlder
	 */
	public void registerExtensionSoundHandler(SoundHandler handler) {
		List extendSoundList = handler.getExtensionSoundConfig();
		List defaultSoundList = handler.getExtensionDefaultSoundConfig();

		updateSoundConfig(this.curSoundList, extendSoundList, this.curSoundMap);
		updateSoundConfig(this.defSoundList, defaultSoundList, this.defSoundMap);
	}

	/**
	 * update the sound config info using the extension sound info
	 * 
	 * @param oldSoundList
	 *            the old extension sound list
	 * @param extendSoundList
	 *            the extension sound list
	 * @param soundMap
	 *            the sound info Map
	 */
	private void updateSoundConfig(List oldSoundList, List extendSoundList,
			Map soundMap) {
		// Extensions are dropped, not kept for later, when the target list or map is empty, as
		// when the config file was missing.
		if (oldSoundList == null || oldSoundList.size() <= 0) {
			return;
		}
		if (extendSoundList == null || extendSoundList.size() <= 0) {
			return;
		}
		if (soundMap == null || soundMap.size() <= 0) {
			return;
		}

		Object obj = null;
		ISoundConfig extendSound = null;
		EmfSoundConfig soundConfig = null;

		for (int i = 0; i < extendSoundList.size(); ++i) {
			obj = extendSoundList.get(i);
			if (obj instanceof ISoundConfig) {
				extendSound = (ISoundConfig) obj;
				if (extendSound == null) {
					CommonLogger.debug("The value of extendSound is null!!!");
					return;
				}
				// Copied into a new EmfSoundConfig, so later changes to the handler's objects do
				// not reach the stored config.
				soundConfig = new EmfSoundConfig();
				soundConfig.setKey(extendSound.getKey());
				soundConfig.setSoundDesc(extendSound.getSoundDesc());
				soundConfig.setSoundFileName(extendSound.getSoundFileName());
				soundConfig.setIsSoundable(extendSound.isPlaySound());
				soundConfig.setTime(extendSound.getTime());

				// The first entry for a key wins, whether it came from the file or from an earlier
				// extension; later duplicates are only logged.
				if (soundMap.containsKey(soundConfig.getKey())) {
					CommonLogger.debug("Sound key is repeated: the sound key is"
							+ soundConfig.getKey());
				} else {
					oldSoundList.add(soundConfig);
					soundMap.put(soundConfig.getKey(), soundConfig);
				}
			}
		}
	}

	/**
	 * Save all of the sound config information into the file.
	 * 
	 * @param soundCfg
	 *            the List of EmfSoundConfig object.
	 * @return Returns whether the information of sound configuration is saved successfully.
	 */
	public boolean saveSoundConfig(List soundCfg) {
		if (null == soundCfg) {
			return false;
		}
		int size = soundCfg.size();
		if (size <= 0) {
			return false;
		}
		XMLInfo commStyleInfo = null;
		try {
			commStyleInfo = CommStyleManager.getInstance().getCommonStyleFile(
					"conf/general/soundConfig");
			DescContainer currentDesc = commStyleInfo.getAreaDescContainer(0).getDescContainer(
					"Current_Sound_Config");

			EmfSoundConfig soundConfig = null;

			if (currentDesc == null) {
				return false;
			}

			DescContainer propertyDescs[] = currentDesc.getDescContainer();

			if (propertyDescs == null || propertyDescs.length <= 0) {
				return false;
			}

			// Entries are matched by position, not by key: the i-th config is written into the
			// i-th file entry. The list must follow file order and be at least as long as the
			// file. A shorter list or a non-EmfSoundConfig element ends in the catch, and the
			// method returns false without writing. Descriptions are not saved.
			for (int i = 0; i < propertyDescs.length; i++) {
				soundConfig = (EmfSoundConfig) soundCfg.get(i);
				if (soundConfig != null) {
					DescContainer oDesc = currentDesc.getDescContainer(i);
					if (true == soundConfig.isPlaySound()) {
						oDesc.setParasItem("flag", Integer.toString(1));
					} else {
						oDesc.setParasItem("flag", Integer.toString(0));
					}

					oDesc.setParasItem("name", soundConfig.getSoundFileName());
					oDesc.setParasItem("time", Integer.toString(soundConfig.getTime()));
				}
			}
			// Written only after every entry has been set, so a failure above leaves the file
			// unchanged.
			commStyleInfo.writeBackPersonal();
		} catch (Exception ex) {
			CommonLogger.debug(ex.toString());
			return false;
		}
		return true;
	}

	public List getCurSoundCfg() {
		return this.curSoundList;
	}

	/**
	 * set the current config as the specified config.
	 * 
	 * @param soundCfg
	 *            the List of EmfSoundConfig object.
	 */
	public void setCurSoundCfg(List soundCfg) {
		// Only the list is replaced; curSoundMap keeps its old entries.
		this.curSoundList = soundCfg;
	}

	/**
	 * Put the given sound configs into the current sound map.
	 * 
	 * @param sound
	 *            Vector
	 */
	public void updateSoundMap(Vector sound) {
		if (sound == null || sound.size() <= 0) {
			return;
		}
		if (this.curSoundMap == null || this.curSoundMap.size() <= 0) {
			return;
		}
		EmfSoundConfig soundCfg = null;
		for (int i = 0; i < sound.size(); i++) {
			soundCfg = (EmfSoundConfig) sound.get(i);
			this.curSoundMap.put(soundCfg.getKey(), soundCfg);
		}
	}

	public List getDefSoundCfg() {
		return this.defSoundList;
	}

	/**
	 * Afterwards getInstance() builds a new handler whose collections stay null until initSound()
	 * runs.
	 */
	public void stop() {
		defSoundList = null;
		curSoundList = null;
		defSoundMap = null;
		curSoundMap = null;
		instance = null;
	}
}
