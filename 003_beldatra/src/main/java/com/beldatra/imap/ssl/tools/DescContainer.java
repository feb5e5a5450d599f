package com.beldatra.imap.ssl.tools;

import java.util.ArrayList;
import java.util.Iterator;

public class DescContainer {

    private String descName = "";
    private ArrayList<PARAS> papasList;

    public DescContainer(String descName, ArrayList<PARAS> papasList) {
        this.descName = descName;
        this.papasList = papasList;
    }

    public String getDescName() {
        return descName;
    }

    /**
     * Looks through every PARAS group in list order and returns the first value found, or null if
     * no group has the name.
     */
    public String getParasItemValue(String paraName) {
        Iterator<PARAS> i = papasList.iterator( );
        while( i.hasNext( ) ) {
            PARAS paras = i.next( );
            PARA para=paras.getPARA( paraName );
            if (para!=null) {
                return para.getValue( );
            }
        }
        return null;
    }

    /**
     * Updates the first matching item. Otherwise the item goes to the first PARAS group, so the
     * list must not be empty or get(0) throws.
     */
    public void addParasItem(String paraName, String value) {

        Iterator<PARAS> i = papasList.iterator( );
        while ( i.hasNext( ) )
        {
            PARAS paras = i.next( );
            PARA para = paras.getPARA( paraName );
            if ( para!=null )
            {
                para.setValue(value);
                return;
            }
        }
        
        PARA para = new PARA( paraName, value, null );
        papasList.get( 0 ).addPARA( para );
  
    }

    public boolean setParasItem(String paraName, String value) {

        Iterator<PARAS> i = papasList.iterator( );
        while ( i.hasNext( ) )
        {
            PARAS paras = i.next( );
            PARA para = paras.getPARA( paraName );
            if ( para!=null )
            {
                para.setValue(value);
                return true;
            }
        }
        return false;
    }
}
