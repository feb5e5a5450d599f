/*
 * Keeps a registry of dump setting objects keyed by type ID, together with a separate display
 * order, and runs save, restore and delete-file operations across them. On construction the
 * singleton loads its entries from the dump configuration file. It instantiates each listed class
 * by reflection and places it after its predecessor type. performAction applies one operation to
 * each setting and collects per-setting failures as rows of title and message. It then shows
 * either an error dialog or a status-bar notification. stop clears everything and drops the
 * instance, so the next getInstance reloads from configuration.
 */
package com.beldatra.imap.general.dump.control;

import com.beldatra.external.common.adapter.message.util.CommonUtilities;
import com.beldatra.external.general.adapter.message.EmfDumpSettingInterface;
import com.beldatra.imap.general.GeneralLogger;
import com.beldatra.imap.general.GeneralResourceManager;
import com.beldatra.imap.general.GeneralUtils;
import com.beldatra.imap.general.dump.DumpConstants;
import com.beldatra.imap.general.dump.data.DumpSetType;
import com.beldatra.imap.ssl.tools.DescContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class DumpSetManager {

    protected GeneralResourceManager res = GeneralResourceManager.getInstance();

    /**
     * Maps type ID to setting object. getAllDumpSettingType reads it in listOrder order, while
     * save, restore and delete iterate it in the HashMap's own order.
     */
    private HashMap dumpSettingMap = new HashMap();

    /**
     * Holds type IDs in display order. addDumpSetting keeps each ID at most once by removing it
     * before inserting it.
     */
    private LinkedList listOrder = new LinkedList();

    private static DumpSetManager _instance = null;

    // 删除转储文件
    private final static int DEL_DUMP_OPERATE = 0;

    // 恢复默认值
    private final static int RESTORE_OPERATE = 1;

    // 保存
    private final static int SAVE_OPERATE = 2;

    // 操作成功
    private final static int SUCCESS = 0;

    /**
     * Resets the stop flag, since stop sets it and a later getInstance builds a fresh instance.
     */
    private DumpSetManager() {
    	isExit = false;
        getDumpSettingFromXML();
    }

    /**
     * Synchronized so that concurrent first calls cannot load the configuration twice.
     */
    public static synchronized DumpSetManager getInstance() {
        if (_instance == null) {
            _instance = new DumpSetManager();
        }
        return _instance;
    }

    /**
     * 保存做过修改的panel的相关数据
     * 
     */
    public int saveSetting() {
        // 获取所有修改过的Panel
        Iterator it = dumpSettingMap.values().iterator();
        // Only settings that report isModify are passed on. If none changed, performAction returns
        // SUCCESS with no dialog and no notification.
        List changed = new ArrayList();
        EmfDumpSettingInterface setting = null;
        while (it.hasNext()) {
            setting = (EmfDumpSettingInterface) it.next();
            if (setting.isModify()) {
                changed.add(setting);
            }
        }
        return performAction(changed, SAVE_OPERATE);
    }
    
    /** 通知恢复默认值 */
    public int restoreSetting(){
    	return performAction(RESTORE_OPERATE);
    }
    
    /** 通知删除转储文件 */
    public int delDumpFile(){
    	return performAction(DEL_DUMP_OPERATE);
    }
    
    /** 对指定的panel执行指定的操作 */
    private int performAction(Collection panels, int iOper){
    	
    	// 会话
    	int sessionID = GeneralUtils.getSessionID();
        // The session ID is read before this check, so even an empty call needs the security
        // interface.
        if (panels == null || panels.isEmpty())
        	return SUCCESS;
        
        Iterator it = panels.iterator();        // 待操作的panel
        Vector vctErrorInfo = new Vector();     // 错误信息
        
        Vector vctErrorDetail = null;           // 一个类型的错误
        int iRet = SUCCESS;                     // 单次操作的返回值
        // action holds the name of the operation last attempted and is used for the final result
        // message.
        String action = "";                     // 总的操作描述
        EmfDumpSettingInterface setting = null;
        // The loop count comes from size() while the iterator supplies the elements. A Throwable
        // from one setting is logged and added to the error table as a failure, and the rest
        // still run.
        for(int i=0; i<panels.size(); i++) {
            setting = (EmfDumpSettingInterface) it.next();
        	try{
        		GeneralLogger.debug(iOper+":"+setting);
        		
        		if(DEL_DUMP_OPERATE == iOper){
        			action = res.getString("Del_Dump_File");
        			String strDefaultStr = setting.getTitle()+ ":" + action;
        			// Delete returns its own error-detail rows. convertErrorInfo turns them into
        			// display rows and uses "title:action" for any row that has no text.
        			vctErrorDetail = setting.delAllDumpFile();
        			if(null != vctErrorDetail){
        				Vector vctTemp = GeneralUtils.convertErrorInfo(strDefaultStr, vctErrorDetail);
        				vctErrorInfo.addAll(vctTemp);
        			}
        		} else if(RESTORE_OPERATE == iOper){
        			action = res.getString("Restore_Default");
        			// Restore and save return a code. A nonzero code adds one row of
        			// [title:action, error text for that code].
        			iRet = setting.restore();
        			if(SUCCESS != iRet){
        				Vector vct = new Vector();
        				vct.add(setting.getTitle() + ":" + action);
        				vct.add(GeneralUtils.getErrorInfo(iRet));
        				vctErrorInfo.add(vct);
        			}
        		} else if(SAVE_OPERATE == iOper){
        			action = res.getString("Save_Dump_Setting");
        			iRet = setting.saveCondition();
        			if(SUCCESS != iRet){
        				Vector vct = new Vector();
        				vct.add(setting.getTitle() + ":" + action);
        				vct.add(GeneralUtils.getErrorInfo(iRet));
        				vctErrorInfo.add(vct);
        			}           
        		}
        	}catch (Throwable e){
        		GeneralLogger.error(iOper+":"+setting, e);
        		Vector vct = new Vector();
        		vct.add(setting.getTitle() + ":" + action);
        		// A setting that throws is reported with QUERY_ERROR_VALUE (-1) as its code, and
        		// its text comes from the security interface.
        		vct.add(GeneralUtils.getErrorInfo(DumpConstants.QUERY_ERROR_VALUE));
        		vctErrorInfo.add(vct);
        	}
        }
        // 判断会话是否一致
        if (sessionID != GeneralUtils.getSessionID()) {
			// If the session changed while the operations ran, no dialog or notification is shown
			// and the call reports failure.
			GeneralLogger.error("Error: Job finished in diff session");
			return DumpConstants.QUERY_ERROR_VALUE;
		}
		// 只要有一个错误就返回错误信息
		if (vctErrorInfo.size() > 0) {        // 显示错误
			String msg = CommonUtilities.displayOperaResult(action, false);
			// The dialog parent is null, which showResult passes on as a null Dialog.
			GeneralUtils.showResult(null, msg, vctErrorInfo);
		} else {    // 消息栏信息
			String msg = null;
			if(DEL_DUMP_OPERATE == iOper){
				msg = res.getString("Del_Dump_File").toLowerCase();
			} else if(RESTORE_OPERATE == iOper){
				msg = res.getString("Restore_Default").toLowerCase();
			}
			if(SAVE_OPERATE == iOper){
				msg = res.getString("Save_Dump_Setting").toLowerCase();
			}
			msg = CommonUtilities.displayOperaResult(action, true);
			// The notification text comes from displayOperaResult for action with the success flag
			// set.
			GeneralUtils.showNotification(msg);
		}
        
        // Returns 0 when every setting succeeded and -1 otherwise, matching DumpConstants.SUCCESS
        // and QUERY_ERROR_VALUE.
        return (vctErrorInfo.size() == 0) ? SUCCESS : DumpConstants.QUERY_ERROR_VALUE;
    }
    
    private int performAction(int iOper){
    	// Applies the operation to all registered settings, in HashMap iteration order.
    	return performAction(dumpSettingMap.values(), iOper);
    }
    
    
    /**
     * 从转储配置文件中读取配置信息
     */
	private void getDumpSettingFromXML() {

		// 读取配置文件
		DescContainer descRoot = CommonUtilities.getConfigElement(
				DumpConstants.DUMP_CONFIG_FILE, "dumpsetting:dumpSettingList");
		// 子配置项中的属性
		String className = null; // 本转储设置类
		String typeID = null; // 当前类型ID
		String preTypeID = null; // 前一类型ID，当前类型显示在其之后，可为空

		EmfDumpSettingInterface dumpSettingInf = null;

		if (null != descRoot) {
			// Entries are processed in file order, so a PreTypeID can only place an entry after a
			// type that appears earlier in the file; otherwise the entry is appended.
			DescContainer[] types = descRoot.getDescContainer(); // 所有的类型
			if (null != types) {
				for (int i = 0; i < types.length; i++) {
					if (null != types[i]) {
						className = types[i].getParasItemValue("ClassName");
						typeID = types[i].getParasItemValue("TypeID");
						preTypeID = types[i].getParasItemValue("PreTypeID");

						// 类名和类型都不能为空
						if (null == className || null == typeID) {
							// An entry missing ClassName or TypeID is skipped without logging.
							continue;
						}
						/**
						 * 反射实例化dumpSettingInf
						 */
						try {
							// The class needs a no-argument constructor and must implement
							// EmfDumpSettingInterface. Any failure is logged with the class name,
							// and only that entry is skipped.
							dumpSettingInf = (EmfDumpSettingInterface) Class
									.forName(className).newInstance();

							if (null != preTypeID) {
								addDumpSetting(dumpSettingInf, typeID,preTypeID);
							} else {
								addDumpSetting(dumpSettingInf, typeID);
							}
						} catch (Exception e) {
							GeneralLogger.error(className, e);
						}
					}
				}
			}
		}
	}
    
    /**
     * FIRST_NODE and LAST_NODE are position markers and are never accepted as type IDs.
     */
    private boolean isValidType(String typeID){
    	return null != typeID
    		&& !"FIRST_NODE".equals(typeID)
    		&& !"LAST_NODE".equals(typeID);
    }
    
    /**
	 * 添加指定的转储设置
	 * 
	 * @param dumpSettingInf
	 *            要添加的转储设置
	 * @param strDumpType
	 *            所添加转储设置的类型
	 */
    public boolean addDumpSetting(EmfDumpSettingInterface dumpSettingInf, String strDumpType) {
    	GeneralLogger.debug(strDumpType+":"+dumpSettingInf);
    	boolean rest = false;
    	// Adding an existing type again replaces its setting and moves it to the end of the order.
    	if( isValidType(strDumpType) && null != dumpSettingInf ) {
    		dumpSettingMap.put(strDumpType, dumpSettingInf);
        	listOrder.remove(strDumpType);
        	listOrder.add(strDumpType);
        	rest = true;
    	}
        return rest;
    }
    
    /**
     * 添加指定panel
     * @param dumpSettingInf
     * @param strDumpType
     * @param strPreDumpType
     * @return
     */
	public boolean addDumpSetting(
			EmfDumpSettingInterface dumpSettingInf, String strDumpType,
			String strPreDumpType) {

		GeneralLogger.debug(strPreDumpType + ":" + strDumpType
				+ ":" + dumpSettingInf);
		boolean rest = false;
		if (isValidType(strDumpType) && null != dumpSettingInf) {
			dumpSettingMap.put(strDumpType, dumpSettingInf);
			// 移除同名项
			listOrder.remove(strDumpType);

			// With the order [A, B], adding C after A gives [A, C, B]. Adding it after FIRST_NODE
			// gives [C, A, B], and after an unknown ID gives [A, B, C].
			if ("FIRST_NODE".equals(strPreDumpType)) {
				listOrder.add(0, strDumpType);
			} else {
				int index = listOrder.indexOf(strPreDumpType);
				// 若未找到合适的前类型则插于尾部
				if (index >= 0) {
					listOrder.add(index + 1, strDumpType);
				} else {
					listOrder.add(strDumpType);
				}
			}
			rest = true;
		}
		return rest;
	}
   
    /**
     * 删除指定的DumpSetPanel
     * @param strDumpType
     * @return
     */
    public boolean removeDumpSetting(String strDumpType) {
        boolean rest = false;
        // The map entry is removed in any case, but the result is true only if the type was in the
        // order list.
        dumpSettingMap.remove(strDumpType);
        rest = listOrder.remove(strDumpType);
        return rest;
    }
    
    public LinkedList getAllDumpSettingType(){
    	LinkedList listDumpTypes = new LinkedList();
        Iterator it = listOrder.iterator();
        String typeID = null;
        EmfDumpSettingInterface panel = null;
        while(it.hasNext()){
        	typeID = (String)it.next();
        	// Each DumpSetType pairs a type ID with its setting, and a new list is built on each
        	// call.
        	panel = ((EmfDumpSettingInterface)dumpSettingMap.get(typeID));
        	listDumpTypes.add(new DumpSetType(typeID, panel));
        }
        return listDumpTypes;
    }
    
    /** 模块是否已停止 */
    private static boolean isExit = false;
    
    /**
     * The flag is static: stop sets it and the constructor clears it.
     */
    public static boolean isExit() {
		return isExit;
	}

    /**
     * After stop, an old reference still works but holds no settings. getInstance then creates a
     * new instance and reloads the configuration.
     */
    public void stop(){
    	isExit = true;
        dumpSettingMap.clear();
        listOrder.clear();
        _instance = null;
    }
}
