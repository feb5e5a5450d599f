/*
 * Represents one DESC element: its PARA items, spread over one or more PARAS groups, and the DESC
 * elements nested inside it. Lookups and updates scan the groups in list order and act on the
 * first item with a matching name. New items always go into the first group.
 */
package com.beldatra.imap.ssl.tools;

import java.util.ArrayList;
import java.util.Iterator;

public class DescContainer {

    private String descName = "";
    private ArrayList<PARAS> parasList;
    private ArrayList<DescContainer> descContainerList;

    /**
     * descContainerList holds the DESC elements nested in this one.
     */
    public DescContainer(String descName, ArrayList<PARAS> parasList, ArrayList<DescContainer> descContainerList) {
        this.descName = descName;
        this.parasList = parasList;
        this.descContainerList = descContainerList;
    }

    public String getDescName() {
        return descName;
    }

    /**
     * Returns the value of the first matching PARA across all groups, or null when no group has
     * that name.
     */
    public String getParasItemValue(String paraName) {
        Iterator<PARAS> i = parasList.iterator( );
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
     * Updates an existing item in the same way as setParasItem. Only when no group holds the name
     * is a new PARA appended to the first group, and that throws IndexOutOfBoundsException if the
     * DESC has no PARAS group.
     */
    public void addParasItem(String paraName, String value) {

        Iterator<PARAS> i = parasList.iterator( );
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
        
        // This PARA is built with no DOM node; PARAS.addPARA creates the element and stores a PARA
        // of its own.
        PARA para = new PARA( paraName, value, null );
        parasList.get( 0 ).addPARA( para );
  
    }

    public boolean setParasItem(String paraName, String value) {

        Iterator<PARAS> i = parasList.iterator( );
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

    /**
     * The first PARAS group, or null when the DESC has none.
     */
    public PARAS getPARAS() {
        return parasList.isEmpty( ) ? null : parasList.get( 0 );
    }

    /**
     * Counts the items of every PARAS group; getParasItem indexes them in the same order.
     */
    public int getParasItemCount() {
        int count = 0;
        for ( PARAS paras : parasList ) {
            count += paras.getPARACount( );
        }
        return count;
    }

    /**
     * Walks the groups and subtracts each group's size from the index. With group sizes 2 and 3,
     * index 3 passes the first group (3 >= 2), becomes 1, and returns the second item of the
     * second group.
     */
    public PARA getParasItem(int index) {
        for ( PARAS paras : parasList ) {
            if ( index < paras.getPARACount( ) ) {
                return paras.getPARA( index );
            }
            index -= paras.getPARACount( );
        }
        throw new IndexOutOfBoundsException( "PARA " + index );
    }

    public DescContainer[] getDescContainer() {
        return descContainerList.toArray( new DescContainer[descContainerList.size( )] );
    }

    public DescContainer getDescContainer(int index) {
        return descContainerList.get( index );
    }
}
