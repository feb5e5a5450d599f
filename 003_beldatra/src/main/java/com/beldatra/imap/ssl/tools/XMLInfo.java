package com.beldatra.imap.ssl.tools;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;

/**
 * In-memory view of one config file: the container tree plus the DOM it was built from. Writing
 * uses only the DOM.
 */
public class XMLInfo {

    private ArrayList<AreaDescContainer> areaDescContainerList;
    private String absoluteFilePath;
    private Document document;

    public XMLInfo(ArrayList<AreaDescContainer> areaDescContainerList, String absoluteFilePath, Document document) {
        this.areaDescContainerList = areaDescContainerList;
        this.absoluteFilePath = absoluteFilePath;
        this.document = document;
    }

    public ArrayList<AreaDescContainer> getAreaDescContainerList() {
        return areaDescContainerList;
    }

    /**
     * Returns the first container with this exact name, or null. areaDescName must not be null.
     */
    public AreaDescContainer getAreaDescContainer(String areaDescName) {
        Iterator<AreaDescContainer> i = areaDescContainerList.iterator( );
        while( i.hasNext( ) ) {
            AreaDescContainer areaDescContainer = i.next( );

            if ( areaDescName.equals( areaDescContainer.getAreaDescName( ) ) ) {
                return areaDescContainer;
            }
        }
        return null;
    }

    public void setAreaDescContainerList(ArrayList<AreaDescContainer> areaDescContainerList) {
        this.areaDescContainerList = areaDescContainerList;
    }

    /**
     * Returns the absolute path recorded when the file was read, not a bare file name.
     */
    public String getFileName( ) {
        return absoluteFilePath;
    }

    public Document getDocument( ) {
        return document;
    }
}
