package com.beldatra.imap.ssl.tools;

import org.w3c.dom.Node;

/**
 * One name/value item of a PARAS group. setValue also changes the value attribute of the DOM
 * (when the item came from one), since writing a file serializes only the DOM.
 */
public class PARA {

    private String name;
    private String value;
    private Node valueAttr;

    public PARA(String name, String value, Node valueAttr) {
        this.name = name;
        this.value = value;
        this.valueAttr = valueAttr;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        if (valueAttr != null) {
            valueAttr.setNodeValue(value);
        }
    }
}
