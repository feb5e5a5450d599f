/*
 * Wraps one PARAS element: the PARA items read from it, the DOM element itself and the Document
 * that owns it. Items added here therefore appear both in the list and in the DOM tree that is
 * later serialised.
 */
package com.beldatra.imap.ssl.tools;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PARAS {

    protected ArrayList<PARA> paraList = new ArrayList<PARA>( );
    private Node element = null;
    private Document doc = null;

    public PARAS(ArrayList<PARA> paraList, Node element , Document doc) {
        this.paraList = paraList;
        this.element = element;
        this.doc = doc;
    }

    /**
     * Appends a new PARA element with name and value attributes under the wrapped element. It then
     * stores a new PARA built with that element's value attribute node, not the argument itself.
     */
    public void addPARA( PARA para ) {

        Element parentElement = (Element)element;
        Element paraElement = doc.createElement( "PARA" );
        paraElement.setAttribute( "name", para.getName( ) );
        paraElement.setAttribute( "value", para.getValue( ) );
        parentElement.appendChild( paraElement );
        paraList.add( new PARA( para.getName( ), para.getValue( ), paraElement.getAttributeNode( "value" ) ) );

    }

    public int getPARACount() {
        return paraList.size( );
    }

    public PARA getPARA(int index) {
        return paraList.get( index );
    }

    public PARA getPARA(String paraName) {
        Iterator<PARA> i = paraList.iterator( );
        while( i.hasNext( ) ) {
            PARA para = i.next( );
            
            if ( paraName.equals( para.getName( ) ) ) {
                return para;
            }
        }
        return null;
    }
}
