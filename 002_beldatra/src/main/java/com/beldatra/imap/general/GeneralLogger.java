/*
 * The trace methods all forward to the inherited warn, and the form that takes only an exception
 * passes an empty message.
 */
package com.beldatra.imap.general;

import com.beldatra.external.common.adapter.message.util.CommonLogger;

public class GeneralLogger extends CommonLogger{

	public static void trace(String s)
    {
		warn(s);
    }

    public static void trace(Exception s)
    {
		warn("", s);
    }

    public static void trace(String s, Exception e)
    {
		warn(s, e);
    }
}
