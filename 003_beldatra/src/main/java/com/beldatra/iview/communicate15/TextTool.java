package com.beldatra.iview.communicate15;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Description: This class includes a few methods to process text files.
 */
public class TextTool
{

    private static Log log = LogFactory.getLog(TextTool.class);

    /**
     * Replace the line starting at tagStr with lineValue and write the file back.
     * 
     * @param fileName
     * @param tagStr
     * @param lineValue
     */
    public static void replaceLine(String fileName,
                                   String tagStr,
                                   String lineValue)
    {
        String datastr = getFileContents(fileName);
        // The file is rewritten only when it was read and a tag was given. A missing tag in the
        // text still rewrites the same content.
        if ((null != datastr) && (null != tagStr))
        {
            String resultstr = parseStr(datastr, tagStr, lineValue);
            boolean result = writeFile(fileName, resultstr);
            log.info("TextTool | replaceLine | writeFile() result:" + result);
        }
    }

    /**
     * Read config file and return the config.
     * 
     * @param fileName path of the configuration.
     * @return null: failed; else: success.
     */
    public static String getFileContents(String fileName)
    {
        FileReader in = null;
        try
        {
            File file = new File(fileName);
            // The char buffer is sized by the file's byte length, which the cast limits to the int
            // range.
            int size = (int) file.length();
            int chars_read = 0;
            in = new FileReader(file);
            char[] data = new char[size];
            while (in.ready())
            {
                chars_read += in.read(data, chars_read, size - chars_read);
            }
            String datastr = new String(data, 0, chars_read);
            // drop the final newline; one is added back below
            if (datastr.endsWith("\n"))
                datastr = datastr.substring(0, datastr.length() - 1);
            StringBuffer dataBuffer = new StringBuffer(datastr);            
            if (!datastr.endsWith("\n"))
            {
                dataBuffer.append('\n');
            }
            return dataBuffer.toString();
        }
        catch (IOException e)
        {
            log.info("Error opening " + fileName);
            return null;
        }
        finally
        {
            try
            {
                if (in != null)
                    in.close();
            }
            catch (IOException e)
            {
                log.info("Error opening " + fileName);
            }
        }
    }

    /**
     * Parse the string data which read from file. Replace the text from tagstr
     * up to the end of its line with lineValue.
     * 
     * <pre>
     * NOTE:tagstr and orginal string value is covered by lineValue in the return value
     * </pre>
     * 
     * @param datastr, source data which read from file.
     * @param tagstr, locate where to send the line
     * @param lineValue, the value string that replaces the tagged line;
     * @return
     */
    private static String parseStr(String datastr,
                                   String tagstr,
                                   String lineValue)
    {
        // The first occurrence of tagstr is used, and later occurrences stay unchanged. The match
        // may fall anywhere in a line, not only at its start.
        int startindex = datastr.indexOf(tagstr);
        if(startindex < 0)
        {
            return datastr;
        }
        int endindex = 0;
        int  datastrLength= datastr.length();
        // The scan starts after the tag, so a newline inside tagstr is never taken as the line
        // end.
        for (int i = startindex + tagstr.length(); i < datastrLength; i++)
        {
            if ('\n' == datastr.charAt(i))
            {
                endindex = i;               
                break;
            }
        }
        if (startindex < 0)
        {
            log.info("cannot find this tag:" + tagstr);
            startindex = 0;
            endindex = 0;
        }
        String prefixLines = datastr.substring(0, startindex);
        // The new text ends just before the newline, so the newline is kept. With
        // "port=80\nhost=x\n", tag "port=" and lineValue "port=81", startindex is 0 and endindex
        // is 7, giving "port=81\nhost=x\n".
        String postLines = datastr.substring(endindex, datastr.length());
        return prefixLines + lineValue + postLines;
    }

    private static boolean writeFile(String currFileName, String contents)
    {
        FileWriter out = null;
        try
        {
            File file = new File(currFileName);
            // FileWriter truncates the file first, so the old content is replaced whole.
            out = new FileWriter(file);
            out.write(contents);
            out.flush();
        }
        catch (IOException e)
        {
            log.info("Error saving " + currFileName);
            return false;
        }
        finally
        {
            try
            {
                if (null != out)
                    out.close();
            }
            catch (IOException e)
            {
                log.info("Error saving " + currFileName);
            }
        }
        return true;
    }

    /**
     * Remove space characters.
     * 
     * @param str source string.
     * @return result string.
     */
    public static String delSpace(String str)
    {
        int length = str.length();
        StringBuffer result = new StringBuffer("");
        int preindex = -1;
        int index = 0;
        while(index < length)
        {
            // Only the space character ' ' is removed, while tabs and other whitespace stay. For
            // example, "a b  c" yields "abc".
            index = str.indexOf(' ', index);
            if(index == -1)
            {
                break;
            }
            result.append(str.substring(preindex + 1, index));
            preindex = index;
            index ++;
        }
        // The text after the last space is appended here, and a string with no space is returned
        // unchanged.
        return result + str.substring(preindex + 1, length);
    }

}
