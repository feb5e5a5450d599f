package com.beldatra.imap.general;

import com.beldatra.imap.ssl.tools.AreaDescContainer;
import com.beldatra.imap.ssl.tools.XMLInfo;
import com.beldatra.iview.commstyle.commini.CommStyleManager;
import com.beldatra.imap.ssl.tools.DescContainer;

import java.util.Hashtable;

public class GeneralTimeModeHandler {
	/**
	 * config file name
	 */
	private static final String TIMEMODE_XML_CFG_FILE = "conf/general/timemodeConfig";

	/**
	 * parameter names
	 */
	private static final String[] PARA_NAMES = { "ISSHOW", "TYPE" };

	// the sole instance
	private static GeneralTimeModeHandler _instance = null;

	private static XMLInfo commStyleInfo = null;

	/**
	 * Caches a Boolean under ISSHOW and an Integer under TYPE.
	 */
	private Hashtable m_htParam = new Hashtable();

	/**
	 * constructor
	 * 
	 */
	private GeneralTimeModeHandler() {
	}

	/**
	 * get the sole instance
	 * 
	 * @return
	 */
	public synchronized static GeneralTimeModeHandler getInstance() {
		// Synchronized, so concurrent first calls still create a single instance.
		if (_instance == null) {
			_instance = new GeneralTimeModeHandler();
		}
		return _instance;
	}

	/**
	 * Initial time mode properties from time mode XML config file
	 * 
	 */
	public void initTimeMode() {
		boolean bShowTab = false;
		int iLocalType = EmfGeneralConstant.TimeMode.LOCALIZATION_MODE_CLIENT;
		// A failure keeps the values read so far. If ISSHOW was read as true but TYPE fails, the
		// tab is still shown and the mode is 0.
		try {
			commStyleInfo = CommStyleManager.getInstance().getCommonStyleFile(
					TIMEMODE_XML_CFG_FILE);

			// Get the all parameters
			AreaDescContainer areaMain = commStyleInfo
					.getAreaDescContainer("TIME_MODE");
			DescContainer descObject = areaMain.getDescContainer("SHOW_TIME_MODE");
			String strPara = descObject.getParasItemValue(PARA_NAMES[0]);
			bShowTab = strPara.equalsIgnoreCase("true");

			descObject = areaMain.getDescContainer("TIME_LOCALIZATION_MODE");
			strPara = descObject.getParasItemValue(PARA_NAMES[1]);
			int iPara = Integer.parseInt(strPara);
			// Only the server mode (1) is kept; any other number, such as 2 or -1, becomes the client
			// mode (0).
			iLocalType = iPara == EmfGeneralConstant.TimeMode.LOCALIZATION_MODE_SERVER ? iPara : iLocalType;
		} catch (Exception e) {
			GeneralLogger.debug("Read timemodeConfig.xml error! ", e);
		}
		// Cache the parameters
		m_htParam.put(PARA_NAMES[0], bShowTab);
		m_htParam.put(PARA_NAMES[1], new Integer(iLocalType));
	}

	/**
	 * save the time type property to the config file
	 * 
	 * @param iType
	 *            a type property to save
	 * @return if it saved, return true. else return false
	 */
	public boolean saveProperty(int iType) {
		try {
			commStyleInfo = CommStyleManager.getInstance().getCommonStyleFile(
					TIMEMODE_XML_CFG_FILE);

			// Get the all parameters
			AreaDescContainer areaMain = commStyleInfo
					.getAreaDescContainer("TIME_MODE");
			DescContainer descObject = areaMain.getDescContainer("TIME_LOCALIZATION_MODE");
			// Unlike initTimeMode(), the value is stored as given, without mapping it to 0 or 1.
			// The cache changes only after the file write has succeeded.
			descObject.setParasItem(PARA_NAMES[1], String.valueOf(iType));

			commStyleInfo.writeBackPersonal();
		} catch (Exception e) {
			GeneralLogger.debug("Write timemodeConfig.xml error! ", e);
			return false;
		}

		m_htParam.put(PARA_NAMES[1], new Integer(iType));
		return true;
	}

	/**
	 * if the time mode tab is shown
	 * 
	 * @return if shown return true,else return false
	 */
	public boolean isShowTimeModeTab() {
		Boolean bTmp = (Boolean) m_htParam.get(PARA_NAMES[0]);
		return bTmp == null ? false : bTmp.booleanValue();
	}

	/**
	 * get current time localization mode; 0 means client local time
	 * 
	 * @return int
	 */
	public int getTimeLocalizationMode() {
		Integer iTmp = (Integer) m_htParam.get(PARA_NAMES[1]);
		return iTmp == null ? EmfGeneralConstant.TimeMode.LOCALIZATION_MODE_CLIENT : iTmp.intValue();
	}

	/**
	 * whether use client local time or not
	 * 
	 * @return boolean
	 */
	public boolean isClientLocalTimeUsed() {
		// Any mode other than 0 counts as not using client local time.
		return (getTimeLocalizationMode() == EmfGeneralConstant.TimeMode.LOCALIZATION_MODE_CLIENT);
	}

	/**
	 * stop the time mode
	 */
	public void stop() {
		// The old instance cannot be used afterwards; callers must fetch a new one through
		// getInstance() and call initTimeMode() again.
		if (m_htParam != null) {
			m_htParam.clear();
			m_htParam = null;

		}

		commStyleInfo = null;
		_instance = null;

	}
}
