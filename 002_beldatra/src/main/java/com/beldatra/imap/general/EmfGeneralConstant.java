/*
 * Groups constants for the general module: a class name and a help ID, the two time-mode codes (0
 * client, 1 server), menu keys, year bounds, two severity counts, and the alarm colour count that
 * getAlarmColorIndex uses to clamp its level.
 */
package com.beldatra.imap.general;

/**
* 通用模块常量类
*/
public class EmfGeneralConstant {
	//通用模块的类名称
	public static class ClassName{
		/**
		 * Holds the fully qualified class name as text, not as a class reference.
		 */
		public final static String EmfTimeModeSetting_Name = "com.beldatra.imap.general.setting.EmfTimeModeSetting";
	}

	//通用模块中资源的帮助ID
	public static class HelpID{
		//时间模式设置
		public final static String EmfTimeModeSetting = "topics_getting_start_task_p_set_time_mode";
	}

	//系统时间模式常量
	public static class TimeMode{
		/**
		 * 客户端
		 */
		public final static int LOCALIZATION_MODE_CLIENT = 0;
	    /**
	     * 服务器
	     */
		public final static int LOCALIZATION_MODE_SERVER = 1;
	}

	//主菜单特征
	public static final String MAIN_MENU  = "mainMenu";

	//系统级主菜单特征
	public static final String SYSTEM_MAIN_MENU  = "FileMenu";

	//主菜单中的打印菜单特征
	public static final String PRINT_MENU  = "Print";

	//主菜单中的打印预览菜单特征
	public static final String PRINT_PREVIEW_MENU  = "Print_Preview";

	//主菜单中的页面设置菜单特征
	public static final String PAGESETTING_MENU  = "Page_Setup";

	public static final int MIN_YEAR = 1971;
	public static final int MAX_YEAR = 2037;

	public static final int FOUR_SEVERITY = 4;
	public static final int FIVE_SEVERITY = 5;
	/**
	 * The number of alarm colour levels, the upper bound of GeneralColorHandler.getAlarmColorIndex.
	 */
	public static final int ALL_COLOR_NUM = 8;
}
