/*
 * Holds one named AREADESC group of DescContainer objects and finds them by name, by index, or as
 * an array copy of the list.
 */
package com.beldatra.imap.ssl.tools;

import java.util.ArrayList;
import java.util.Iterator;

public class AreaDescContainer {

    private String areaDescName = "";
    private ArrayList<DescContainer> descContainerList = new ArrayList<DescContainer>( );

    public AreaDescContainer( String areaDescName, ArrayList<DescContainer> descContainerList) {
        this.areaDescName = areaDescName;
        this.descContainerList = descContainerList;
    }

    public String getAreaDescName( ) {
        return areaDescName;
    }

    /**
     * Linear search that returns the first DESC whose name equals descName, so when names are
     * duplicated the later ones are never found; it returns null when nothing matches, and a null
     * descName throws NullPointerException.
     */
    public DescContainer getDescContainer(String descName) {
        Iterator<DescContainer> i = descContainerList.iterator( );
        while( i.hasNext( ) ) {
            DescContainer descContainer = i.next( );

            if ( descName.equals( descContainer.getDescName( ) ) ) {
                return descContainer;
            }
        }
        return null;
    }

    public DescContainer[] getDescContainer() {
        return descContainerList.toArray( new DescContainer[descContainerList.size( )] );
    }

    /**
     * The index follows the order of the list passed to the constructor; an index out of range
     * throws IndexOutOfBoundsException.
     */
    public DescContainer getDescContainer(int index) {
        return descContainerList.get( index );
    }

    public int getDescCount() {
        return descContainerList.size( );
    }
}
