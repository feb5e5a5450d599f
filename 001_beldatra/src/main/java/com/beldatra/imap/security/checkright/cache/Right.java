/*
 * Groups one object's granted rights as a list of AccBit segments, identified by an inner SO that
 * holds the type, class name and oid.
 */
package com.beldatra.imap.security.checkright.cache;

import java.util.LinkedList;
import java.util.List;

/**
 * <p>Description: 权限的信息集合</p>
 */
public class Right
{
    public List<AccBit> accBitList = new LinkedList<AccBit>();

    public SO so;

    public Right(int _type, String _className, String _oid)
    {
        so = new SO(_type, _className, _oid);
    }

    public class SO
    {
        public int type;
        public String className;
        public String oid;
        private String key;
        public SO(int _type, String _className, String _oid)
        {
            type = _type;
            className = _className;
            oid = _oid;
            // The key is computed once here, so later changes to the public fields leave getKey()
            // unchanged.
            key = this.toString();
        }
        public String toString()
        {   if (type == 2) {
        	return type + ":" + className;
        } else if (oid.equals("NE=1") || oid.equals("1")) {
        	return type + ":" + className + ":";
        } else {
        	return type + ":" + className + ":" + oid;
        }
        }
        public String getKey()
        {
            return key;
        }
    }
}
