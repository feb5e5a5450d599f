/*
 * Pairs a manual dump type ID with its panel, as built by ManualDumpManager.getAllManualDumpType.
 * The name comes from the panel's title, and equality compares only the IDs.
 */
package com.beldatra.imap.general.dump.data;

import com.beldatra.external.general.adapter.message.EmfManualDumpPanelInterface;

public class ManualDumpLogType {
	private String typeID = null;
	private EmfManualDumpPanelInterface manualDumpPanelInterface = null;
	
	/**
	 * constructor
	 * @param id
	 */
	public ManualDumpLogType(String id,EmfManualDumpPanelInterface manualDumpPanelInterface) {
	    typeID = id;
	    this.manualDumpPanelInterface = manualDumpPanelInterface;
	}
	
	/**
	 * get name
	 * @return
	 */
	public String getName(){
		// Stays null when the panel is null, and toString passes that null on.
		String name = null;
		if(null != manualDumpPanelInterface)
			name = manualDumpPanelInterface.getTitle();
		return name;
	}
	
	public String getID(){
		return typeID;
	}

	/**
	 * @return Returns the manualDumpPanelInterface.
	 */
	public EmfManualDumpPanelInterface getManualDumpPanelInterface() {
		return manualDumpPanelInterface;
	}
    
    public boolean equals(Object obj){
        // A null argument fails the instanceof test, so equals(null) returns false.
        boolean rest = false;
        if(obj instanceof ManualDumpLogType){
            ManualDumpLogType logType = (ManualDumpLogType)obj;
            rest = typeID.equals(logType.typeID);
        }      
        return rest;
    }
    
    public String toString(){
        return getName();
    }
}
