package com.beldatra.imap.general.util;

import com.beldatra.imap.general.GeneralLog;
import com.beldatra.imap.general.GeneralModule;
import com.beldatra.imap.ssl.tools.AreaDescContainer;
import com.beldatra.imap.ssl.tools.XMLInfo;
import com.beldatra.imap.ssl.tools.DescContainer;
import com.beldatra.imap.ssl.tools.PARA;
import com.beldatra.iview.util.log.IviewLogger;

import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * Flattens every PARA of every Desc in every Area of a style file into one name-to-value table,
 * and also looks up strings in the shared timeZoneInfo bundle.
 */
public class ZoneInfoResBundle {
	private static final IviewLogger logger = IviewLogger.getLogger(ZoneInfoResBundle.class, GeneralLog.GENERAL_LOG);
	//此map包含资源文件所有的资源.
	private Hashtable m_hashTable = new Hashtable();
	private static String GENERAL_RES_FILE = "general/timeZoneInfo";
	/**
	 * Loaded once, when the class is first initialized, and shared by every instance.
	 */
	private static ResourceBundle resBundle = GeneralModule.getPlugin().getResource().getResourceBundleFromPropertyFile(GENERAL_RES_FILE);

	/**
	 * 读入该地区所有Area的资源
	 */
	public void loadFile(String filename) {
		// Any exception stops the load. Pairs already stored stay in the table, and the remaining
		// pairs are skipped. A PARA with a null name or value is left out by setProperty.
		try {
			AreaDescContainer areaMain;
			DescContainer    descContainer = null;
			String paraName = null;
			String paraValue = null;

			int iAreaCount;
			int iParasItemCount;

			// The table is never cleared, so calling this again merges files. A later duplicate
			// name overwrites the earlier value.
			XMLInfo commStyleInfo = GeneralModule.getPlugin().getCommStyleParser().getCommStyleInfo(filename);
			if (commStyleInfo == null) {
				return;
			}
			//get the total number of the Areas in the file
			iAreaCount = commStyleInfo.getAreaDescCount();		

			//Loop in Area
			for(int i=0; i< iAreaCount;i++){
				//get the Area at index i
				areaMain = commStyleInfo.getAreaDescContainer(i);

				//loop in Desc in Area
				for(int j=0; j < areaMain.getDescCount(); j++){
					//load the desc into descContainer
					descContainer = areaMain.getDescContainer(j);
		
					//get the iParasItemCount
					iParasItemCount = descContainer.getParasItemCount();

					// loop in PARA para in Desc
					for(int k =0 ; k<iParasItemCount ;k++ ){				
						//Get the PARA in the Desc
						PARA para = descContainer.getParasItem(k);

						//getName
						paraName = para.getName() == null ? null : para.getName().trim();
						//getValue
						paraValue = para.getValue() == null ? null : para.getValue().trim();

						//set the target pair(paraName and paraValue) into the Hashtable!!(do not ignore the case)
						setProperty(paraName,paraValue);

					}	//end of the loop each PARA
				}// end of loop each Desc				
			}// end of loop each Area		
		} catch (Exception ex) {
			logger.trace(ex);
		}
	}

	/**
	 * Returns null for an unknown key. Keys match case-sensitively against the trimmed PARA names.
	 */
	public String getProperty(String skey) {
		return (String) m_hashTable.get(skey);
	}

	/**
	 * Hashtable rejects null keys and values, so those pairs are dropped here. Returns the value
	 * the key held before.
	 */
	private Object setProperty(String skey, String svalue){
		if(skey == null || svalue == null)
			return null;

		return m_hashTable.put(skey,svalue);
	}
	/**
	 * A null key yields an empty string. A lookup that throws, such as a missing key, yields the
	 * key itself.
	 */
	public String getString(String szKey) {
		try {
			if (szKey == null) {
				return "";
			}
			return resBundle.getString(szKey);
		} catch (Exception ex) {
			logger.trace(ex);
			return szKey;
		}
	}
}
