/*
 * Turns a command code and an error code into user feedback for security operations. A success
 * goes to a status-bar notification item and a failure opens an operation dialog, while the
 * two-argument dealWithError prints a message instead. Dialog requests made off the Swing event
 * thread are moved onto it with invokeLater. The volatile isShowing flag and the static
 * operationDlg reference let a failure that arrives while a dialog is up replace that dialog's
 * text instead of opening another. The class also holds resource-backed constants and reads the
 * SSL certificate path, overtime parameters and error-code file names from the security
 * configuration.
 */
package com.beldatra.imap.security.util;

import com.beldatra.external.sm.dialog.EmfOperationShowDlg;
import com.beldatra.external.sm.util.EmfLogResourceManager;
import com.beldatra.external.sm.util.EmfSecLogCommonUtil;
import com.beldatra.external.sm.util.EmfSecurityRes;
import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.imap.security.main.EmfUserManager;
import com.beldatra.imap.ssl.tools.AreaDescContainer;
import com.beldatra.imap.ssl.tools.XMLInfo;
import com.beldatra.iview.commstyle.commini.CommStyleManager;
import com.beldatra.imap.ssl.tools.DescContainer;
import com.beldatra.iview.commstyle.resource.ResourceMng;
import com.beldatra.iview.util.ScreenToolKit;
import com.beldatra.iview.util.log.IviewLogger;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Locale;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class EmfSecurityConstant {
	private static IviewLogger logger = TraceProxy.getLogger(EmfSecurityConstant.class);
	private static EmfOperationShowDlg operationDlg = null;
	/**
	 * Set before a dialog is built and cleared by showDlg after setVisible returns. While it is
	 * true, later failures only update operationDlg. If operationDlg has not been created yet,
	 * their message is not shown.
	 */
	private static volatile boolean isShowing = false;
	
	public static void dealWithError(final Component oParent, int iCmdCode, int iErrorCode) {
		Component parent = oParent;
		if (oParent != null) {
			// The dialog owner should be a Frame or Dialog, so a nested component is replaced by
			// its enclosing window. A component with no window ancestor is kept as it is.
			parent = (oParent instanceof Window) ? oParent 
					: SwingUtilities.getWindowAncestor(oParent);
			if(parent == null) {
				parent = oParent;
			}
		}
		if (iErrorCode != 0) {
			StringBuffer strLog = new StringBuffer();
			strLog.append("dealWithError(Component parent,int iCmdCode,int iErrorCode) ");
			strLog.append("[parent = ");
			if (null != parent)
				strLog.append(parent.getClass().toString());
			strLog.append(" CmdCode = ");
			strLog.append(iCmdCode);
			strLog.append(" ErrorCode = ");
			strLog.append(iErrorCode);
			strLog.append("]");
			logger.trace(strLog.toString());
		}
		String strCmdName = null;
		// A code of -1 means no command name. getOperationInfos then switches to the
		// "_Empty_CmdName" resource keys.
		if (iCmdCode == -1) {
			strCmdName = "";
		}else{
			strCmdName = EmfSecLogCommonUtil.getCmdNameFromCmdCode(iCmdCode);
		}
		String[] operationInfo = getOperationInfos(strCmdName, iErrorCode);
		// A null result means the operation succeeded and was already posted to the status bar, so
		// no dialog is needed.
		if (operationInfo==null) {
			return;
		}
		showOperationDlg(parent, operationInfo[0], operationInfo[1]);
	}

	private static void showOperationDlg(final Component component, final String simpleInfo, final String detailInfo) {
		if (SwingUtilities.isEventDispatchThread()) {
			showOperationDlgInEventQueueThread(component, simpleInfo, detailInfo);
		} else {
			showOperationDlgNotInEventQueueThread(component, simpleInfo, detailInfo);
		}
	}

	private static void showOperationDlgInEventQueueThread(final Component component, final String simpleInfo, final String detailInfo) {
		// On the event thread no hand-off is needed. If a dialog is already marked as showing, its
		// text is replaced rather than a second dialog being stacked.
		if (isShowing) {
			if (null != operationDlg) {
				operationDlg.setDisplayInfo(simpleInfo, detailInfo);
				operationDlg.setVisible(true);
			}
		} else {
			isShowing = true;
			try {
				showDlg(component, simpleInfo, detailInfo);
			} catch (Exception e) {
				// Resetting the flag on failure keeps later errors from being silently treated as
				// already showing.
				isShowing = false;
				logger.error("", e);
			}
		}
	}

	/**
	 * Being synchronized makes the check and set of isShowing atomic among background callers. The
	 * dialog itself is still built later on the event thread.
	 */
	private static synchronized void showOperationDlgNotInEventQueueThread(final Component component, final String simpleInfo, final String detailInfo) {
		if (isShowing) {
			try {
				SwingUtilities.invokeLater(new Runnable(){
					public void run() {
						if (null != operationDlg) {
							operationDlg.setDisplayInfo(simpleInfo, detailInfo);
							operationDlg.setVisible(true);
						}
					}
				});
			} catch (Exception e) {
				isShowing = false;
				logger.error("", e);
			}
		} else {
			isShowing = true;
			try {
				SwingUtilities.invokeLater(new Runnable(){
					public void run() {
						showDlg(component, simpleInfo, detailInfo);
					}
				});
			}catch(Exception e){
				isShowing = false;
				logger.error(e);
			}
		}
	}
	
	public static void showDlg(Component component, String simpleInfo, String detailInfo) {
		// A visible Frame or Dialog becomes the owner. A hidden or null component, or any other
		// window type, falls back to the application main frame.
		if (null != component && component.isVisible()) {
			if (component instanceof Frame) {
				operationDlg = new EmfOperationShowDlg((Frame) component, true); 
			} else if (component instanceof Dialog) {
				operationDlg = new EmfOperationShowDlg((Dialog) component, true);
			} else {
				operationDlg = new EmfOperationShowDlg(EmfUserManager.getMainFrame(), true); 
			}
		} else {
			operationDlg = new EmfOperationShowDlg(EmfUserManager.getMainFrame(), true); 
		}
		operationDlg.setDisplayInfo(simpleInfo,detailInfo);
		ScreenToolKit.centerLocateToScreen(operationDlg);
		operationDlg.setVisible(true);
		// Clearing the shared reference and the flag once setVisible returns lets the next failure
		// create a fresh dialog.
		operationDlg = null;
		isShowing = false;
	}

	/**
	 * Returns {summary, detail} for a failure and null for a success. For example, with the
	 * command name "Add User", an English locale and a nonzero code, the summary is "Add User " +
	 * fail text + full stop. The detail is the error-description label + colon + the looked-up
	 * error text.
	 */
	private static String[] getOperationInfos(String cmdName, int iErrorCode) {
		String strCmdName = cmdName;
		String strEmptyCmdName = "";
		StringBuffer detailInfoBuffer = new StringBuffer();
		if ((strCmdName != null) && (strCmdName.length() != 0)) {				
			String strSplit = "";
			Locale locale = Locale.getDefault();
			// Chinese text joins the command name and the result without a space, while every
			// other language gets one space.
			if (!locale.getLanguage().toUpperCase().equals("ZH")) {
				strSplit = " ";
			}
			strCmdName = strCmdName + strSplit;
		} else {
			strCmdName = "";
			// An empty or null name selects alternate resource keys, such as
			// "Operate_Fail_Empty_CmdName", whose wording does not need a command name.
			strEmptyCmdName = "_Empty_CmdName";
		}

		String strResult;
		if (iErrorCode==0) {
			strResult = EmfSecurityRes.getString("Tree_OperateOK"+strEmptyCmdName);	
		}else {
			strResult = EmfSecurityRes.getString("Operate_Fail"+strEmptyCmdName);	
		}
		String errorinfo = strCmdName + strResult;
		if (iErrorCode==0) {
			// Success is reported only through the status item, which is why the caller skips the
			// dialog.
			EmfUserManager.getInstance().refreshStatus("NotificationMessageItem", errorinfo);
			return null;
		}
		
		if (iErrorCode!=0) {
			String strErrorInfo = EmfSecurityRes.getErrorinfoFromErrorCode(iErrorCode);
			errorinfo = errorinfo + SYMBOL.SYMBOL_FULLSTOP;
			detailInfoBuffer.append(EmfLogResourceManager.getString("LOG_ERRORDESCRIPT") + SYMBOL.SYMBOL_COLON);
			detailInfoBuffer.append(strErrorInfo);
		}
		// On failure the status item is blanked so that an earlier success message does not stay
		// next to the error dialog.
		EmfUserManager.getInstance().refreshStatus("NotificationMessageItem", "");
		String[] operationInfo = new String[2];
		operationInfo[0] = errorinfo;
		operationInfo[1] = detailInfoBuffer.toString();
		return operationInfo;
	}

	/**
	 * Delegates directly. The switch to the event thread happens later, inside showOperationDlg.
	 */
	public static void dealWithErrorInEventQueue(final Component oParent, final int iCmdCode, final int iErrorCode) {
		dealWithError(oParent, iCmdCode, iErrorCode);
	}
	
	/**
	 * Works like dealWithError, but the command name is resolved from main type, subtype and
	 * command code together, and the failure is logged at info rather than trace level.
	 */
	public static void dealWithErrorEx(Component oParent,int iMainType,int iSubType,int iCmdCode, int iErrorCode) {
		Component parent = oParent;
		if (oParent != null) {
			parent = (oParent instanceof Window) ? oParent : SwingUtilities
					.getWindowAncestor(oParent);
			if(parent == null)
			{
				parent = oParent;
			}
		}
		if (iErrorCode != 0) {
			StringBuffer strLog = new StringBuffer();
			strLog.append("dealWithErrorEx ");
			strLog.append("[parent = ");
			if (null != parent)
				strLog.append(parent.getClass().toString());
			strLog.append(" MainType = ");
			strLog.append(iMainType);
			strLog.append(" SubType = ");
			strLog.append(iSubType);
			strLog.append(" CmdCode = ");
			strLog.append(iCmdCode);
			strLog.append(" ErrorCode = ");
			strLog.append(iErrorCode);
			strLog.append("]");
			logger.info(strLog.toString());
		}
		String strCmdName = null;
		if (iCmdCode == -1) {
			strCmdName = "";
		}else{
			strCmdName = EmfSecLogCommonUtil.getCmdNameFromCmdCode(iMainType, iSubType, iCmdCode);
		}	
		String[] operationInfo = getOperationInfos(strCmdName, iErrorCode);
		if (operationInfo==null) {
			return;
		}
		showOperationDlg(parent, operationInfo[0], operationInfo[1]);
	}
	
	/**
	 * Reports through printMessage instead of a dialog. It logs every call, including successes,
	 * and prints nothing when the command name ends up empty.
	 */
	public static void dealWithError(int iCmdCode, int iErrorCode) {
		StringBuffer strLog = new StringBuffer();
		strLog.append("dealWithError(int iCmdCode,int iErrorCode) ");
		strLog.append(" CmdCode = ");
		strLog.append(iCmdCode);
		strLog.append(" ErrorCode = ");
		strLog.append(iErrorCode);   
		logger.info(strLog.toString());
		String strResult;
		if(iErrorCode== 0)
			strResult = EmfSecurityRes.getString("Tree_OperateOK");
		else
			strResult = EmfSecurityRes.getString("Operate_Fail");
		String strCmdName = EmfSecLogCommonUtil.getCmdNameFromCmdCode(iCmdCode);
		
		String strSplit = "";
		Locale locale = Locale.getDefault();
		if (!locale.getLanguage().toUpperCase().equals("ZH")) {
			strSplit = " ";
		}
		strCmdName = strCmdName + strSplit;


		// For -1 the name is emptied so that the next check returns without printing. A name
		// already padded with a space is not empty here.
		if(iCmdCode==-1)
			strCmdName ="";
		if(strCmdName.length() == 0)
			return;
		// negative error codes are looked up as unsigned 32-bit values
		long lvalue = iErrorCode;
		// For example, -2 becomes 4294967296 - 2 = 4294967294. The value -1 is kept as "-1".
		if (lvalue < 0 && lvalue != -1)
			lvalue = MAX_INT + lvalue;		
			
		String strErrorInfo = EmfSecurityRes.getErrorinfoFromErrorCode(String.valueOf(lvalue));
		StringBuffer detailInfoBuffer =new StringBuffer(EmfSecurityRes.getString("Constant_OPERATE_NAME")+" : ");
		detailInfoBuffer.append(strCmdName+".\n");
		detailInfoBuffer.append(EmfLogResourceManager.getString("OPERATE_RESULT_1")+" : ");
		detailInfoBuffer.append( strResult+".\n");
		if (iErrorCode!=0){
			detailInfoBuffer.append(EmfLogResourceManager.getString("LOG_ERRORDESCRIPT")+" : ");
			detailInfoBuffer.append(strErrorInfo+"\n");
		}
		
		// On failure the printed text is name + result, then ".\n", the description label, " : "
		// and the error text.
		String errorinfo = strCmdName + strResult;
		if (iErrorCode!=0){
			StringBuffer errorDescBuffer = new StringBuffer(".\n"+EmfLogResourceManager.getString("LOG_ERRORDESCRIPT")+" : ");
			errorDescBuffer.append(strErrorInfo+"\n");
			errorinfo = errorinfo + errorDescBuffer.toString();	
		} 
		EmfUserManager.getInstance().printMessage(errorinfo);
	}

	/**
	 * These are resolved once when the class loads, so a later change of resource locale or
	 * look-and-feel does not alter them.
	 */
	public static final String MESSAGE_TITLE = EmfSecurityRes.getString("Constant_MESSAGE_TITLE");

	public static final String ERROR_TITLE = EmfLogResourceManager.getString("OPERATE_RESULT");

	/**
	 * 2^32, the range of an unsigned 32-bit value.
	 */
	public static final long MAX_INT = Math.round(Math.pow(2, 32));

	public static final Color DISABLE_COLOR = UIManager.getColor("Label.background" );
	

	public final static class LoginTime {
		public final static int VALID_START_YEAR = 2001;

		public final static int VALID_END_YEAR = 2037;
	}
	
	/**
	 * Localized punctuation read from resources. getOperationInfos appends SYMBOL_FULLSTOP to
	 * failure summaries and SYMBOL_COLON to the description label.
	 */
	public static class SYMBOL {
		public final static String SYMBOL_COLON = EmfSecurityRes.getString("SYMBOL_COLON");

		public final static String SYMBOL_COMMA = EmfSecurityRes.getString("SYMBOL_COMMA");

		public final static String SYMBOL_FULLSTOP = EmfSecurityRes.getString("SYMBOL_FULLSTOP");
	}

	public final static String LINE_SEPARATOR = System.getProperty("line.separator");

	public static final Locale SYSTEM_LOCALE = ResourceMng
			.getInstance().getLocale();

	public final static int N2000_TYPE = 201;
	public final static int SECURITY_SUBTYPE = 2;
	public final static int N2000_OBJECT_ID =1;

	
	/**
	 * Reads the CERTPATH parameter of the SSL entry in the SSL area. Any exception along that
	 * chain, such as a missing file, area or entry, is logged at trace level and yields null.
	 */
	public static String getSSLCertPath(){
		String certPath=null;
		try{	
			XMLInfo commStyleInfo = CommStyleManager.getInstance().getCommonStyleFile("conf/security/SecurityConfig");
			AreaDescContainer area = commStyleInfo.getAreaDescContainer("SSL");
			DescContainer desc = area.getDescContainer("SSL");
			certPath = desc.getParasItemValue("CERTPATH");
		} catch(Exception e){		
			logger.trace("Get SSLCertPath fail!");
			logger.trace(e);
		}
		return certPath;

	}

	/**
	 * Read the overtime parameters from the SECURITY_TIME area of the security config.
	 * 
	 * @return Hashtable with key[description name] and value[overtime]
	 */
	public static Hashtable<String, String> getOvertimeParam(){
		// Hashtable rejects nulls, so an entry whose name or overtime value is null makes put
		// throw. Duplicate entry names keep the last value.
		Hashtable<String, String> htParamter = new Hashtable<String, String>();

		XMLInfo commStyleInfo = CommStyleManager.getInstance().getCommonStyleFile("conf/security/SecurityConfig");
		// A missing config file or a missing SECURITY_TIME area yields an empty table rather than
		// null.
		if(commStyleInfo == null)
			return htParamter;

		AreaDescContainer areaMain = commStyleInfo.getAreaDescContainer("SECURITY_TIME");
		if(areaMain == null)
			return htParamter;
		int count = areaMain.getDescCount();

		for(int i = 0; i < count; i++)
		{
			DescContainer	descObject = areaMain.getDescContainer(i);

			String strKey = descObject.getDescName();
			String strParamter = descObject.getParasItemValue("overtime");
			htParamter.put(strKey, strParamter);        
		}

		return htParamter;
	}
	
	
	/**
	 * Collect the names, without extension, of the xml files under the path
	 * whose names contain the filter.
	 * @param strPath directory to search
	 * @param filter text the file name must contain
	 * @return the matching file names
	 */
	public static LinkedList<String> getErrorCodeFileName(String strPath, String filter){
		LinkedList<String> listFile = new LinkedList<String>();
		 // Each returned path must contain the filter somewhere and end in "xml". For example,
		 // with the filter "errcode", "errcode_en.xml" yields "errcode_en".
		 String[] fileList = CommStyleManager.getInstance().getAllFilesFromAllDirectory(strPath);
		for(int i=0; i<fileList.length;i++){
			 // The filter may occur anywhere in the name, including at its start.
			 if(fileList[i].indexOf(filter)>=0){
		         int index =fileList[i].lastIndexOf(".");
		         // The suffix test is case-sensitive and does not itself require a dot, so
		         // "FILE.XML" is skipped.
		         if(fileList[i].substring(fileList[i].length()-3).equals("xml")){
		         	// Everything from the last dot onward is removed. Directory parts, if present
		         	// in the listed names, are kept.
		         	String strFileName = fileList[i].substring(0,index);
		         	 listFile.add(strFileName);
		         }
			 }
		}
		
		return listFile;
	}
}
