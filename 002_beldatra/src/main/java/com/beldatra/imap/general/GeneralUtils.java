/*
 * Static helpers for the general module: resource strings, status-bar notifications, error
 * dialogs, error-code text, notice decoding, time-zone IDs and timestamped file names. Error text
 * comes from a security interface that is looked up once from the module framework and cached in a
 * static field. The same interface also supplies the session ID. Error rows are built by
 * convertErrorInfo, which turns (text, code) pairs into (text, message) pairs, and are then shown
 * by showResult, which packs them into a table for the error dialog.
 */
package com.beldatra.imap.general;

import com.beldatra.external.common.adapter.message.util.CommonUtilities;
import com.beldatra.external.common.adapter.message.util.EmfOptionPane;
import com.beldatra.external.eam.client.util.timelocalization.EamGeneralDayLightDate;
import com.beldatra.external.sf.general.timelocalization.GeneralDayLightDate;
import com.beldatra.external.sm.adapter.message.EmfSecurityInterface;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.beldatra.iview.framework.modulemanagement.ModuleManagementException;
import com.beldatra.iview.framework.statusbarmanagement.StatusBarManager;
import com.beldatra.iview.framework.util.FrameworkGlobalInfo;
import com.beldatra.iview.util.ScreenToolKit;
import com.beldatra.iview.util.format.TimeDateFormatUtil;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;

import net.commustru.fstru.FStruDecoder;
import net.commustru.fstru.FStruct;

public class GeneralUtils {
	
	protected static GeneralResourceManager res = GeneralResourceManager.getInstance();
    
    /**
     * Filled by getSecurityInterface and stays null until a lookup succeeds, so a failed lookup is
     * tried again on the next call.
     */
    private static EmfSecurityInterface secuInterface = null;
	
	public static String getResString(String strRes){
		return res.getString(strRes);
	}
	
	public static void showNotification(String oMessage) {
		try{
			// The status bar is looked up on every call. Any failure is logged with the message
			// instead of thrown, including an empty message that UpperCaseFirst cannot handle.
			StatusBarManager oStaBarMgr = (StatusBarManager) GeneralModule.getInstance()
			.getLocalReference("mainstatusbarmanager");
			oStaBarMgr.refreshItem("NotificationMessageItem",
					UpperCaseFirst(oMessage));
		}catch(Exception e){
			GeneralLogger.error(oMessage, e);
		}
	}
	public static void showMessageDialog(Component oParent, String szMessage){
		EmfOptionPane.showMessageDialog(oParent, szMessage);
	}
    
    public static void showResult(Window wndParent, Vector vctErrInfo){
    	showResult(wndParent, res.getString("Oper_Failed"), vctErrInfo);
    }
    
    public static void showResult(Window wndParent, String strMessage, Vector vctErrInfo){
    	// Each element of vctErrInfo must itself be a Vector. The table has one row per element,
    	// and its column count is taken from the first row. If vctErrInfo is empty, data stays
    	// null and the dialog gets a null table. wndParent is cast to Dialog, so it must be a
    	// Dialog or null.
    	String[][] data = null;
        Iterator iter = vctErrInfo.iterator();
        int nIndex = 0;
        while (iter.hasNext()) {
        	Vector vct = (Vector)iter.next();
        	if (null == data)
        		data = new String[vctErrInfo.size()][vct.size()];
        	for (int i = 0; i < vct.size(); i++) {
            	data[nIndex][i] = vct.get(i).toString();
            }
        	nIndex++;
		}
        CommonUtilities.showErrorDialog((Dialog)wndParent, strMessage, data);
    }    
    
    /**
	 * 根据错误码获取错误信息
	 * @param error long
	 * @return String
	 */
	public static String getErrorInfo(long error){
		String sError = null;
		// Code 0 means no error and maps to an empty string without touching the security
		// interface, so that interface is only needed for nonzero codes.
		if (error != 0) {
			EmfSecurityInterface sec = getSecurityInterface();
			sError = sec.getErrorInfo(Long.toString(error));
		} else {
			sError = "";
		}
		return sError;
	}
    
    /**
     * The sentence must not be empty, because substring(0,1) fails on "". Only the first character
     * changes: "save done" becomes "Save done".
     */
    public static String UpperCaseFirst(String sentence){
    	String head=sentence.substring(0,1).toUpperCase();
    	String end = sentence.substring(1);
    	return head + end;
    }
    
    /**
     * 将保存的相关的错误信息
     * 转换为可直接显示的信息
     * @param strDefaultStr
     * @param vctErrorDetail
     * @return
     */
    public static Vector convertErrorInfo(String strDefaultStr, Vector vctErrorDetail) {
    	// Null input returns null, not an empty vector. Each input row needs at least two
    	// elements, and element 1 must be an Integer error code. Shorter rows are dropped. Output
    	// rows are [text, message]: with the default "Panel:Save", [null, 5] becomes
    	// ["Panel:Save", getErrorInfo(5)].
    	if (null == vctErrorDetail)
    		return null;
    	
    	Vector vctRet = new Vector();
    	
    	Iterator iter = vctErrorDetail.iterator();
    	while (iter.hasNext()) {
			Vector vct = (Vector)iter.next();
			Vector vctInsert = new Vector();
			if (vct.size() < 2)
				continue;
			if (null == vct.get(0)) {
				//需要显示默认错误信息
				vctInsert.add(strDefaultStr);	
			}
			else {
				vctInsert.add(vct.get(0));
			}
			Integer errorCode = (Integer)vct.get(1);
			vctInsert.add(getErrorInfo(errorCode.intValue()));
			
			vctRet.add(vctInsert);	
		}
    	
    	return vctRet;
    }

	/**
	 * method:centerLocateToScreen
	 * 
	 * @param childCompo
	 *            Window
	 * @param parentCompo
	 *            Component
	 */
	public static void centerLocateToScreen(Window childCompo, Component parentCompo) {
		// Centers the window on the whole screen through ScreenToolKit.
		ScreenToolKit.centerLocateToScreen(childCompo);
	}

	/**
	 * Deserializes the packet's bytes into noticeObject in place and returns true only when
	 * decoding completes. Because the method is synchronized on the class, decodes from different
	 * threads run one at a time.
	 */
	public static synchronized boolean receiveNoticeDecode(MSGPacketExt data, FStruct noticeObject) {
		
		if(data==null){
			GeneralLogger.trace("Receive a null Msg from the server. FStruct is "+noticeObject.getClass());
		    return false;
		}
		
		byte[] bytes = data.getData();

		// A packet without payload is rejected with no log entry.
		if (bytes == null)
			return false;

		FStruDecoder dec = new FStruDecoder(bytes);

		try {
			noticeObject.deserialize(dec);
			return true;
		} catch (Exception e) {
			GeneralLogger.trace("Decode error.", e);
			return false;
		}
	}

	/** 根据时区偏移获取自定义时区ID，形如GMT+08:00
	 * @param rawOffset
	 * @return
	 */
	public static String getCustomTimeZoneID(int rawOffset) {
		
		//GMT displayname
		boolean negative = false;
		if (rawOffset < 0) {
			negative = true;
		}
		// The offset is in milliseconds and is cut to whole seconds without its sign, which was
		// saved above. For example, -19800000 gives 19800 s, which is 5 h 30 min, giving
		// "GMT-05:30"; 28800000 gives "GMT+08:00".
		rawOffset = Math.abs(rawOffset) / 1000;
		int iHour = rawOffset / 3600;
		int iMinute = (rawOffset % 3600) / 60;

		String strSign = negative ? "-" : "+";
		String strHour = iHour < 10 ? String.valueOf('0') + String.valueOf(iHour)
				: String.valueOf(iHour);
		String strMinute = iMinute < 10 ? String.valueOf('0') + String.valueOf(iMinute)
				: String.valueOf(iMinute);

		return "GMT" + strSign + strHour + ":" + strMinute;
	}
	
	public static synchronized EmfSecurityInterface getSecurityInterface(){
		// The lookup happens lazily under the class lock. On ModuleManagementException the trace
		// is logged and null is returned.
		if(secuInterface==null){
			try {
				secuInterface = (EmfSecurityInterface)GeneralModule
				.getInstance().getLocalReference(
						FrameworkGlobalInfo.ModuleName.SECURITY_MANAGER_NAME);
			} catch (ModuleManagementException e) {
				GeneralLogger.trace(e);
			}
		}
		return secuInterface;
	}
	public static int getSessionID(){
		// Requires getSecurityInterface to return a non-null interface.
		return getSecurityInterface().getSessionID();
	}
	
	/**
	 * 根据给定信息和当前时间自定义文件名称，防止重复
	 * 
	 */
	public static String buildFileName(String info){
		// The result is info followed by _YYYY_MM_DD_HH_mm_ss, with each field below 10
		// zero-padded, so month 3 and second 7 appear as "03" and "07". Two calls with the same
		// info in the same second give the same name.
		Calendar oCalendar = Calendar.getInstance();
		// The fields are read only after TimeDateFormatUtil.switchLocalCalendar has adjusted the
		// calendar.
		TimeDateFormatUtil.switchLocalCalendar(oCalendar);
		StringBuffer sbTime = new StringBuffer();
		int iYear = oCalendar.get(Calendar.YEAR);
		sbTime.append(iYear).append("_");
		int iMonth = oCalendar.get(Calendar.MONTH)+1;
		if(iMonth<10){
			sbTime.append("0").append(iMonth).append("_");
		}else{
			sbTime.append(iMonth).append("_");
		}
		int iDay = oCalendar.get(Calendar.DATE);
		if(iDay<10){
			sbTime.append("0").append(iDay).append("_");
		}else{
			sbTime.append(iDay).append("_");
		}
		int iHour = oCalendar.get(Calendar.HOUR_OF_DAY);
		if(iHour<10){
			sbTime.append("0").append(iHour).append("_");
		}else{
			sbTime.append(iHour).append("_");
		}
		int iMinute = oCalendar.get(Calendar.MINUTE);
		if(iMinute<10){
			sbTime.append("0").append(iMinute).append("_");
		}else{
			sbTime.append(iMinute).append("_");
		}
		int iSecond = oCalendar.get(Calendar.SECOND);
		if(iSecond<10){
			sbTime.append("0").append(iSecond);
		}else{
			sbTime.append(iSecond);
		}
		return new StringBuffer(info+"_").append(sbTime.toString()).toString();
	}
	
	/**
	 * 将EamGeneralDayLightDate转换为GeneralDayLightDate
	 * @param eamDayLightDate
	 * @return generalDayLightDate
	 */
	public static GeneralDayLightDate convertEam2GeneralDayLightDate(EamGeneralDayLightDate eamDayLightDate) {
		// Null maps to null. Otherwise the eight fields are passed by position, so their order
		// must match GeneralDayLightDate's constructor parameters.
		if (eamDayLightDate == null)
			return null;
		return new GeneralDayLightDate(eamDayLightDate.getG_iDayLightType(),
									eamDayLightDate.getG_iMonth(),
									eamDayLightDate.getG_iDay(),
									eamDayLightDate.getG_iWeekOfMonth(),
									eamDayLightDate.getG_iDayOfWeek(),
									eamDayLightDate.getG_iHour(),
									eamDayLightDate.getG_iMinute(),
									eamDayLightDate.getG_iSecond());
	}
	
	
}
