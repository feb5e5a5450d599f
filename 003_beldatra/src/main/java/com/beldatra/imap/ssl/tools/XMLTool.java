/*
 * Reads an XML config file into a tree of AREADESC, DESC, PARAS and PARA containers, and writes
 * the DOM back out. readXMLFile parses the file, builds one AreaDescContainer per AREADESC element
 * and one DescContainer per DESC through the recursive readDesc, and wraps them with the Document
 * in an XMLInfo. Each PARAS keeps its DOM element, so items added through it change the Document
 * that writeXMLFile later serialises. Both public methods turn every exception into a null or
 * false result.
 */
package com.beldatra.imap.ssl.tools;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLTool {

    private final String AREADESC  = "AREADESC";
    private final String AREANAME  = "areaname";
    private final String DESC  = "DESC";
    private final String DESCNAME  = "descname";
    private final String PARAS  = "PARAS";
    private final String PARA  = "PARA";
    private final String NAME = "name";
    private final String VALUE = "value";
    /**
     * Created eagerly when the class loads; the private constructor makes this the only instance.
     */
    private static XMLTool instance = new XMLTool();

    private XMLTool() {

    }

    public static XMLTool getInstance() {
        return instance;
    }

    /**
     * Any parse or structure error, including a missing file or a missing areaname or descname
     * attribute, yields null instead of an exception.
     */
    public XMLInfo readXMLFile(String file) {
        try {
            return read(file);
        } catch(Exception e){
            return null;
        }
    }

    private XMLInfo read(String file) throws Exception {

        DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance() ;
        // keep external entities and DTDs out of the parsed config
        docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        docBuilderFactory.setExpandEntityReferences(false);
        DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
        File configFile = new File(file); 
        Document doc = docBuilder.parse( configFile );
        // getElementsByTagName matches AREADESC elements at any depth, in document order, so the
        // name check below always passes.
        NodeList areadescs = doc.getElementsByTagName( AREADESC );
        ArrayList<AreaDescContainer> areaDescContainerList = new ArrayList<AreaDescContainer>( areadescs.getLength() );
        for (int i= 0 ; i<areadescs.getLength() ; i++) {
            Node areaElement =  areadescs.item( i );
            if ( areaElement.getNodeName().equals( AREADESC ) ) {

                // Each level after this walks only direct children, so items must nest exactly
                // AREADESC, DESC (a DESC may hold DESC), PARAS, PARA. Text and comment nodes fail the name checks and are
                // skipped.
                NodeList descs = areaElement.getChildNodes();
                ArrayList<DescContainer> descContainerList = new ArrayList<DescContainer>( descs.getLength() );
                for(int j=0; j<descs.getLength(); j++) {
                    Node descElement = descs.item( j );
                    if ( descElement.getNodeName().equals( DESC ) ) {
                        descContainerList.add( readDesc( descElement, doc ) );
                    }
                }
                // getNamedItem returns null when areaname is absent, and the resulting
                // NullPointerException makes readXMLFile return null.
                AreaDescContainer areaDesc = new AreaDescContainer( areaElement.getAttributes().getNamedItem( AREANAME ).getNodeValue(), descContainerList );
                areaDescContainerList.add( areaDesc );
            }
        }
        return new XMLInfo( areaDescContainerList, configFile.getAbsolutePath(), doc );
    }

    /**
     * Reads one DESC: its PARAS groups and, in document order, the DESC elements nested in it.
     */
    private DescContainer readDesc(Node descElement, Document doc) {
        NodeList parases = descElement.getChildNodes();
        ArrayList<PARAS> parasList = new ArrayList<PARAS>( parases.getLength() ); 
        ArrayList<DescContainer> descList = new ArrayList<DescContainer>( );
        // Children are taken in document order: PARAS children become parameter groups, DESC
        // children are read recursively into the nested list, and anything else is skipped.
        for(int k=0; k<parases.getLength(); k++) {
            Node parasElement = parases.item( k );
            if ( parasElement.getNodeName().equals( PARAS ) ) {

                NodeList paras = parasElement.getChildNodes();
                ArrayList<PARA> paraList = new  ArrayList<PARA>( paras.getLength() );
                for(int l=0; l<paras.getLength(); l++) {

                    Node paraElement = paras.item( l );
                    if ( paraElement.getNodeName().equals( PARA ) ) {
                        
                        Node nameAttr =  paraElement.getAttributes().getNamedItem( NAME );
                        Node valueAttr =  paraElement.getAttributes().getNamedItem( VALUE );

                        // A PARA that lacks either attribute is dropped silently, so
                        // getParasItemCount counts only complete items.
                        if(nameAttr!=null &&  valueAttr!=null){
                            // The value attribute node is kept with the item, as PARAS.addPARA
                            // does for the items it adds.
                            paraList.add( new PARA( nameAttr.getNodeValue(), valueAttr.getNodeValue(), valueAttr ));
                        }
                    }
                }
							
                // An empty PARAS still becomes a group, so addParasItem can place new items in it.
                parasList.add(new PARAS(paraList,parasElement, doc));
            } else if ( parasElement.getNodeName().equals( DESC ) ) {
                descList.add( readDesc( parasElement, doc ) );
            }
        }
        // As with areaname, a DESC without a descname attribute makes the whole read fail.
        return new  DescContainer( descElement.getAttributes().getNamedItem( DESCNAME ).getNodeValue(), parasList, descList );
    }

    /**
     * Returns false on any failure; otherwise the target file is created or overwritten with the
     * whole Document.
     */
    public boolean writeXMLFile(String fileName, XMLInfo xmlInfo) {

        try {
            return writeFile(fileName,xmlInfo);
        } catch(Exception e){
            return false;
        }
    }
  
    private boolean writeFile(String fileName, XMLInfo xmlInfo) throws ParserConfigurationException {
		
        try
        {
            File file = new File( fileName );
  
            StreamResult sr = new StreamResult( file );

            // A Transformer with no stylesheet copies the DOM unchanged; no output properties such
            // as indentation or encoding are set, so the transformer's defaults apply.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();

            DOMSource doms = new DOMSource( xmlInfo.getDocument( ) );

            transformer.transform( doms, sr );

        }
        catch( Exception e )
        {
            return false;
        }
        return true;
    }
}
