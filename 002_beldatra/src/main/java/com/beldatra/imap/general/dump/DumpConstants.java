/*
 * Constants for the dump settings feature: the config path, error codes, value limits, and
 * parallel arrays that map file-format descriptions to extensions. Locale-dependent labels are
 * fixed once, when the class initializes. The two lookup methods translate between description and
 * extension through the index the arrays share.
 */
package com.beldatra.imap.general.dump;

import com.beldatra.imap.general.GeneralResourceManager;
import com.beldatra.iview.commstyle.resource.ResourceMng;

import java.awt.Color;

/**
 * 这里存放的都是本模块独用的常量
 */
public class DumpConstants {
	
	/**
	 * Declared before DUMP_DEST, YES and NO because static fields initialize in textual order and
	 * those fields read this one.
	 */
	public final static GeneralResourceManager res = GeneralResourceManager.getInstance();
	/***************************************************************************
	 * 缺省配置文件路径
	 **************************************************************************/
	public final static String DUMP_CONFIG_FILE = "conf/general/dumpconfig";
	/***************************************************************************
	 *  错误码定义
	 **************************************************************************/
	// 权限不足
	public final static int ERROR_NOT_AUTHORIZED = 76545986;
	// 查询错误
	public final static int QUERY_ERROR_VALUE = -1;
	
	/***************************************************************************
	 *  一些可以直接使用的常量
	 **************************************************************************/
	// 文件格式描述数组
	public final static String[] FILE_FORMATS = 
			(ResourceMng.getInstance().getLocale().toString().equals("en_US"))
			? new String[]{"TXT files(*.txt)","HTML files(*.html)","CSV files(*.csv)"}
			: new String[]{"文本文件(*.txt)", "HTML 文件(*.html)", "CSV 文件(*.csv)"};
	// 文件扩展名数组
	public final static String[] FILE_EXTENDS = new String[]{"txt", "html", "csv"};
	// 转储位置描述
	public final static String[] DUMP_DEST = 
		new String[] {res.getString("Dump_To_File"), res.getString("Dump_To_Tape")};
	// 路径名称限制输入
	public final static String DUMPPATH_LIMIT_INPUT= "~`!@#$%^&*(){[}]|;'\"<,>?～·！◎＃￥％……※×（）『【』】÷§：；‘“”《，》。？、";
	// 是与否
	public final static String YES = res.getString("yes");
	/**
	 * YES and NO are resource lookups made once at class load, so they do not follow a later
	 * change of locale.
	 */
	public final static String NO = res.getString("no");
	// 转储容量/比例阈值
	public final static int MIN_DUMP_CAPACITY = 1;
	/**
	 * Bounds for the dump capacity and ratio settings; each pair is a minimum and a maximum.
	 */
	public final static int MAX_DUMP_CAPACITY = 300000;
	public final static int MIN_DUMP_RATIO = 16;
	public final static int MAX_DUMP_RATIO = 100;
	// 周期间隔阈值
	public final static int MIN_PERIOD_INTERVAL = 8;
	public final static int MAX_PERIOD_INTERVAL = 90;
	// 转储到文件 / 磁带
	public final static int DUMP_TO_FILE = 0;
	/**
	 * These values index DUMP_DEST: 0 is the file label and 1 is the tape label.
	 */
	public final static int DUMP_TO_TAPE = 1;
	// 手动转储超时
	public final static int DEFAULT_MANUALDUMP_TIMEOUT = 3*60*1000;
	// 操作成功
	public final static int SUCCESS = 0;
	// 首 / 末条记录
	public final static int FIRST_RECORD = 0;
	public final static int LAST_RECORD = 1;
	// 起始/结束时间
	public final static int START_TIME = 0;
	public final static int END_TIME = 1;
	// 转储路径最大长度
	public final static int MAX_DUMPPATH_LENGTH = 254; 
	// 默认边框颜色
	public final static Color BORDER_COLOR = new Color(148, 145, 140);
	
	/**
	 * 获取指定文件格式描述的文件扩展名
	 */
	public static String getExtByFormat(String format){
		// Linear search of FILE_FORMATS; the index of the match selects the extension, so "CSV
		// files(*.csv)" gives "csv". The descriptions depend on the locale, so an English
		// description finds nothing under the other locale and yields "UNKNOWN".
		String ext = "UNKNOWN";
		for (int i = 0; i < DumpConstants.FILE_FORMATS.length; i++){
			if(DumpConstants.FILE_FORMATS[i].equals(format)){
				ext = DumpConstants.FILE_EXTENDS[i];
				break;
			}
		}
		return ext;
	}
	
	/**
	 * 获取指定文件扩展名的文件格式描述
	 */
	public static String getFormatByExt(String ext){
		// Reverse lookup by the same index, so "html" gives the HTML description for the current
		// locale. An unmatched extension, including null, yields "UNKNOWN".
		String format = "UNKNOWN";
		for (int i = 0; i < DumpConstants.FILE_EXTENDS.length; i++){
			if(DumpConstants.FILE_EXTENDS[i].equals(ext)){
				format = DumpConstants.FILE_FORMATS[i];
				break;
			}
		}
		return format;
	}
}
