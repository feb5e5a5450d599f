/*
 * Pairs a dump type ID with the setting interface that supplies its title. Equality depends only
 * on the ID, and toString returns the title so the object can be shown directly in lists.
 */
package com.beldatra.imap.general.dump.data;

import com.beldatra.external.general.adapter.message.EmfDumpSettingInterface;

public class DumpSetType {  
	private String typeID = null;
	private EmfDumpSettingInterface dumpSettingInterface = null;
	
	/**
	 * constructor
	 * @param id
	 */
	public DumpSetType(String id,EmfDumpSettingInterface dumpSettingInterface) {
	    typeID = id;
	    this.dumpSettingInterface = dumpSettingInterface;
	}
    
	/**
	 * @return Returns the dumpSettingInterface.
	 */
	public EmfDumpSettingInterface getDumpSettingInterface() {
		return dumpSettingInterface;
	}
	
	/**
	 * get name
	 * @return
	 */
	public String getName(){
		// Stays null when no interface was given, so toString can also return null.
		String name = null;
		if(dumpSettingInterface != null)
			name = dumpSettingInterface.getTitle();
		return name;
	}
	
	public String getID(){
		return typeID;
	}
    
    public boolean equals(Object obj){
        if(obj == null)
            return false;
        if(obj instanceof DumpSetType){
            DumpSetType other = (DumpSetType)obj;
            return typeID.equals(other.typeID);
        }else{
            return false;
        }
    }
    
    public String toString(){
        return getName();
    }
}
