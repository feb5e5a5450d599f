/*
 * Holds the result of reading one XML config file: the parsed DOM Document, the AREADESC groups
 * built from it and the file's absolute path. Edits made through the containers are saved by
 * passing this object to XMLTool.writeXMLFile, which serialises the Document either to a given
 * path or, through writeBackPersonal, under style/personal.
 */
package com.beldatra.imap.ssl.tools;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;

public class XMLInfo {

    private ArrayList<AreaDescContainer> areaDescContainerList;
    private String absoluteFilePath;
    private Document document;
    /** Style path of the file, such as "conf/general/colorConfig.xml", when read as a style file. */
    private String stylePath;

    public XMLInfo(ArrayList<AreaDescContainer> areaDescContainerList, String absoluteFilePath, Document document) {
        this.areaDescContainerList = areaDescContainerList;
        this.absoluteFilePath = absoluteFilePath;
        this.document = document;
    }

    public ArrayList<AreaDescContainer> getAreaDescContainerList() {
        return areaDescContainerList;
    }

    /**
     * Returns the first group with the given name, or null when none matches; a null name throws
     * NullPointerException.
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

    public AreaDescContainer getAreaDescContainer(int index) {
        return areaDescContainerList.get( index );
    }

    public int getAreaDescCount() {
        return areaDescContainerList.size( );
    }

    public void setStylePath(String stylePath) {
        this.stylePath = stylePath;
    }

    /**
     * Writes the DOM to the personal copy of this style file, style/personal/(style path), which
     * is read before the default one from then on.
     */
    public void writeBackPersonal() throws IOException {
        // The path is relative to the working directory. setStylePath must be called first,
        // because a null child path makes the File constructor throw NullPointerException.
        File file = new File( "style/personal", stylePath );
        // The result of mkdirs is not checked; if the directory cannot be created, the write fails
        // and the IOException below is thrown.
        file.getParentFile( ).mkdirs( );
        if ( !XMLTool.getInstance( ).writeXMLFile( file.getPath( ), this ) ) {
            throw new IOException( "Cannot write " + file );
        }
    }

    public void setAreaDescContainerList(ArrayList<AreaDescContainer> areaDescContainerList) {
        this.areaDescContainerList = areaDescContainerList;
    }

    public String getFileName( ) {
        return absoluteFilePath;
    }

    public Document getDocument( ) {
        return document;
    }
}
