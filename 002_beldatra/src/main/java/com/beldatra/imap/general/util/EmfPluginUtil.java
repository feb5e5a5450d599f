/*
 * Static shortcuts that resolve a plugin by name through the PluginManager singleton. From the
 * plugin they reach its resource and comm-style parser for icons, for user comm-style info and for
 * writing that info back. Each call looks the plugin up again, and nothing is cached here.
 */
package com.beldatra.imap.general.util;

import com.beldatra.imap.ssl.tools.XMLInfo;
import com.beldatra.iview.framework.pluginmanagement.CommStyleParser;
import com.beldatra.iview.framework.pluginmanagement.Plugin;
import com.beldatra.iview.framework.pluginmanagement.PluginManager;
import com.beldatra.iview.framework.pluginmanagement.Resource;

import java.io.IOException;

import javax.swing.Icon;

public class EmfPluginUtil
{

    public static Plugin getPlugin(String pluginName)
    {
        return PluginManager.getInstance().getPlugin(pluginName);
    }

    public static Resource getResource(String pluginName)
    {
        return getPlugin(pluginName).getResource();
    }

    /**
     * Reads the user-level comm-style info for the given file through the plugin's parser.
     */
    public static XMLInfo getCommStyleInfo(String pluginName,
            String fileName)
    {
        return getPlugin(pluginName).getCommStyleParser().getUserCommStyleInfo(
                fileName);
    }

    public static CommStyleParser getCommStyleParser(String pluginName)
    {
        return getPlugin(pluginName).getCommStyleParser();
    }

    /**
     * Any IOException from the parser's write passes to the caller.
     */
    public static void writeToUser(String pluginName, XMLInfo info)
            throws IOException
    {
        getCommStyleParser(pluginName).writeToUser(info);
    }

    public static Icon getIcon(String pluginName, String fileName)
    {
        return getResource(pluginName).getIcon(fileName);
    }
}
