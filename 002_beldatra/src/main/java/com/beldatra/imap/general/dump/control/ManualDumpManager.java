/*
 * Keeps one shared registry of manual dump panels keyed by type ID, with a separate list that
 * gives their display order. getManualDumpFromXML fills the registry from the dump configuration
 * file by creating each configured panel class, and addManualDump and removeManualDump keep the
 * map and the order list in step. restoreAllSetting and delAllDumpFile both go through
 * performAction, which calls every registered panel, collects each panel's failures and then shows
 * either an error result or a success notification. getAllManualDumpType hands the panels to
 * callers in display order, and stop empties the registry and drops the singleton so that the next
 * getInstance call builds a fresh one.
 */
package com.beldatra.imap.general.dump.control;

import com.beldatra.external.common.adapter.message.util.CommonUtilities;
import com.beldatra.external.general.adapter.message.EmfManualDumpPanelInterface;
import com.beldatra.imap.general.GeneralLogger;
import com.beldatra.imap.general.GeneralResourceManager;
import com.beldatra.imap.general.GeneralUtils;
import com.beldatra.imap.general.dump.DumpConstants;
import com.beldatra.imap.general.dump.data.ManualDumpLogType;
import com.beldatra.imap.ssl.tools.DescContainer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

public class ManualDumpManager {
    private static final int PROGRESS_CMD_CODE = 0xc20;
	
	protected GeneralResourceManager res = GeneralResourceManager.getInstance();
	
	/**
	 * Maps a type ID to its panel. Because it is a HashMap, iterating it does not follow the
	 * display order kept in listOrder.
	 */
	private HashMap manualDumpMap = new HashMap();
	
	/**
	 * Holds type IDs in display order. Every ID here also has an entry in manualDumpMap, because
	 * the add and remove methods change both together.
	 */
	private LinkedList listOrder = new LinkedList();
	
	private static ManualDumpManager _instance = null;
	
	private static final int DEL_DUMP_OPERATE = 0;
	
	private static final int RESTORE_OPERATE = 1;
	/**
	 * constructor
	 */
	private ManualDumpManager() {
	}

	/**
	 * @return object
	 */
	public static synchronized ManualDumpManager getInstance() {
		// Created on first use; the synchronized method stops two threads from each building their
		// own instance.
		if (_instance == null) {
			_instance = new ManualDumpManager();
		}
		return _instance;
	}

    /**
     * Entries are handled in file order, so a PreTypeID can only place a panel after one
     * registered by an earlier entry; otherwise the panel is appended at the end.
     */
    public void getManualDumpFromXML(){
        // read configuration file
        DescContainer descRoot = CommonUtilities.getConfigElement(DumpConstants.DUMP_CONFIG_FILE, "ManualDump:ManualDumpList");
        
        String className = null;
        String typeID = null;
        String preTypeID = null;
        EmfManualDumpPanelInterface manualDumpPanel = null;
        if (null != descRoot) {
            DescContainer[] types = descRoot.getDescContainer();
            if (null != types) {
                for(int i = 0; i < types.length; i++) {
                    if (null != types[i]) {
                        className = types[i].getParasItemValue("ClassName");
                        typeID = types[i].getParasItemValue("TypeID");
                        preTypeID = types[i].getParasItemValue("PreTypeID");
                        // Entries that lack ClassName or TypeID are skipped without a log message.
                        if (null != className && null != typeID ) {
                            try {
                                // The class needs a public no-argument constructor and must
                                // implement EmfManualDumpPanelInterface. Any failure here,
                                // including a ClassCastException, is logged under the class name
                                // and the loop moves on to the next entry.
                                manualDumpPanel = (EmfManualDumpPanelInterface)Class.forName(className).newInstance();
                                if (null != preTypeID) {
                                    addManualDump(manualDumpPanel,typeID,preTypeID);
                                } else {
                                    addManualDump(manualDumpPanel,typeID);
                                }  
                            } catch(Exception e) {
                                GeneralLogger.error(className,e); 
                            } 
                        }   
                    }            
                }
            }
        }
    }

    public int restoreAllSetting() {
       return performAction(RESTORE_OPERATE);
    }

    public int delAllDumpFile(){
       return performAction(DEL_DUMP_OPERATE);

    }
    
    // Runs the operation on every registered panel, then reports the collected errors or a success notice
    private int performAction(int iOper){
        // The session ID is taken before any panel runs so the outcome can be discarded if the
        // session changes during the work.
        int sessionid = GeneralUtils.getSessionID();      
        
        Iterator it = manualDumpMap.values().iterator();
        Vector vctErrorDetail = null;
        int iRet = DumpConstants.SUCCESS;

        Vector vctErrorInfo = new Vector();
        EmfManualDumpPanelInterface panel = null;
        String action = "";
        // The loop runs for the map's size while stepping the values iterator, so panels are
        // visited in HashMap order, not in listOrder.
        for (int i = 0; i < manualDumpMap.size(); i++) {
            panel = (EmfManualDumpPanelInterface)it.next();
            try {
                GeneralLogger.debug(iOper+":"+panel);
                if (DEL_DUMP_OPERATE == iOper) {
                    // Del dump file
                    vctErrorDetail = panel.delAllDumpFile();
                    // A non-null vector from the panel means it reported errors. Its details are
                    // converted under a "title:action" heading and merged into the collected list.
                    if (null != vctErrorDetail) {
                        action = res.getString("Del_Dump_File");
                        String strDefaultStr = panel.getTitle() + ":" + action;
                        Vector vctTemp = GeneralUtils.convertErrorInfo(strDefaultStr, vctErrorDetail);
                        vctErrorInfo.addAll(vctTemp);
                    }
                } else if(RESTORE_OPERATE == iOper) {
                    // Restore dump settings
                    iRet = panel.restore();
                    // Any code other than SUCCESS adds a two-element vector holding "title:action"
                    // and the error text for that code.
                    if (DumpConstants.SUCCESS != iRet){
                        action = res.getString("Restore_Default");
                        Vector vct = new Vector();
                        vct.add(panel.getTitle() + ":" + action);
                        vct.add(GeneralUtils.getErrorInfo(iRet));
                        vctErrorInfo.add(vct);
                    }
                }
                
            }catch(Throwable e){
                GeneralLogger.error(iOper+":"+panel,e); 
                action = res.getString(DEL_DUMP_OPERATE == iOper ? "Del_Dump_File" : "Restore_Default");
                Vector vct = new Vector();
                vct.add(panel.getTitle() + ":" + action);
                vct.add(GeneralUtils.getErrorInfo(DumpConstants.QUERY_ERROR_VALUE));
                vctErrorInfo.add(vct);
            }
        }
        
        // Results are dropped if the session changed while the job ran
        if (sessionid != GeneralUtils.getSessionID()) {
            GeneralLogger.error("Error: Job finished in diff session");
            // In this case no result dialog or notification is shown.
            return DumpConstants.QUERY_ERROR_VALUE;
        }

        if (vctErrorInfo.size() > 0) {
            // action holds the name of the operation that failed last, and that name is the same
            // for every panel within one call.
            String msg = res.getString("Action_Failed", action);
            GeneralUtils.showResult(null, msg, vctErrorInfo);
        } else {
            String msg = null;
            if (DEL_DUMP_OPERATE == iOper) {
                msg = res.getString("Del_Dump_File").toLowerCase();
            } else if(RESTORE_OPERATE == iOper){
                msg = res.getString("Restore_Default").toLowerCase();
            }
            
            // The success message inserts the lower-cased operation name into the Action_Succeed
            // resource text.
            msg = res.getString("Action_Succeed", msg);        
            GeneralUtils.showNotification(msg);
        }

        // SUCCESS only when no panel reported an error.
        return vctErrorInfo.size() == 0 ? DumpConstants.SUCCESS : DumpConstants.QUERY_ERROR_VALUE;        
    }
	
	/**
	 * 
	 * @param manualDumpInf represent the interface EmfManualDumpPanelInterface
	 * @param strDumpType represent the type id of dump info
	 * @return boolean
	 */
	public boolean addManualDump(EmfManualDumpPanelInterface manualDumpInf, String strDumpType){
		GeneralLogger.debug(strDumpType+":"+manualDumpInf);
		boolean rest = false;
		// Appends the type at the end of the display order. Re-adding an existing ID replaces its
		// panel and moves it to the end. A null panel or an invalid ID returns false and changes
		// nothing.
		if (isValidType(strDumpType) && null != manualDumpInf) {
			manualDumpMap.put(strDumpType,manualDumpInf);
            listOrder.remove(strDumpType);
            listOrder.add(strDumpType);
            rest = true; 
		}
		
		return rest;
	}
    /**
     * 
     * @param manualDumpInf represent the interface EmfManualDumpPanelInterface
     * @param strDumpType represent the type id of dump info
     * @param strPreDumpType represent the previous type id of dump info
     * @return boolean
     */
    public boolean addManualDump(EmfManualDumpPanelInterface manualDumpInf, String strDumpType, String strPreDumpType){

        GeneralLogger.debug(strPreDumpType+":"+strDumpType+":"+manualDumpInf);
        
        boolean rest = false;
        // Places the type just after strPreDumpType, or first when that is "FIRST_NODE"; an
        // unknown predecessor appends it. Example: with order [A, B], adding C after A gives [A,
        // C, B]; adding A after B first removes A, leaving [B], then inserts at index 1, giving
        // [B, A].
        if (isValidType(strDumpType) && null != manualDumpInf) {
            manualDumpMap.put(strDumpType,manualDumpInf);
            // Removing the ID first keeps each ID in the list only once and makes the index lookup
            // below work on the list without this ID.
            listOrder.remove(strDumpType);
            
            if("FIRST_NODE".equals(strPreDumpType)){
                 listOrder.add(0,strDumpType); 
            } else {
                int index = listOrder.indexOf(strPreDumpType);
                if (index >= 0) {
                    listOrder.add(index+1,strDumpType);
                } else {
                    listOrder.add(strDumpType);
                }
            }
            rest = true;
        }
        
        return rest;
    }
    
    /**
     * "FIRST_NODE" and "LAST_NODE" serve as position markers, so neither they nor null can be
     * registered as type IDs.
     */
    private boolean isValidType(String typeID){
       return null != typeID && !("FIRST_NODE".equals(typeID)) && !("LAST_NODE".equals(typeID));
    }
	
	/**
	 * Returns true only if the ID was in the display order; the map entry is removed either way.
	 */
	public boolean removeManualDump(String strDumpType) {
        boolean rest = false;
        manualDumpMap.remove(strDumpType);
            rest = listOrder.remove(strDumpType);
        return rest;
	}

	
    /**
     * 
     * @return LinkedList
     */
    public LinkedList getAllManualDumpType(){
        // Builds a new list, so callers can change it without touching the registry. Each entry
        // pairs an ID with its registered panel.
        LinkedList listDumpTypes = new LinkedList();
        
        Iterator it = listOrder.iterator();
        String typeID = null;
        EmfManualDumpPanelInterface panel = null;
        while(it.hasNext()){
            typeID = (String)it.next();
            panel = (EmfManualDumpPanelInterface)manualDumpMap.get(typeID);
            listDumpTypes.add(new ManualDumpLogType(typeID,panel));
        }
        
        return listDumpTypes;
    }
    
    /**
     * After this call getInstance creates a new, empty manager, while callers that kept the old
     * reference hold an emptied instance.
     */
    public void stop() {
        manualDumpMap.clear();
        listOrder.clear();
        _instance = null;
    }
}
