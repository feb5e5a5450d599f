/*
 * Loads the colour settings from the "conf/general/colorConfig" style file into two lists of
 * EmfColorConfig, one for the current colours and one for the defaults. Each entry is keyed by a
 * parameter name and holds a Color parsed from "r.g.b" text. The lookup methods read only the
 * current list, while saveColorConfig writes colours into the file's current section and saves the
 * file. The handler is a lazy singleton that registers with GeneralSeverityHandler and switches
 * the show flag of matching entries on property change. initColors must run before any lookup
 * returns a colour.
 */
package com.beldatra.imap.general;

import com.beldatra.external.common.adapter.message.util.CommonLogger;
import com.beldatra.imap.general.setting.EmfColorConfig;
import com.beldatra.imap.ssl.tools.XMLInfo;
import com.beldatra.iview.commstyle.commini.CommStyleManager;
import com.beldatra.imap.ssl.tools.DescContainer;
import com.beldatra.imap.ssl.tools.PARAS;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 该类用来读取、保存颜色配置信息。
 */
public class GeneralColorHandler implements PropertyChangeListener {
	/**
	 * Created on the first getInstance call and cleared by stop.
	 */
	private static GeneralColorHandler instance = null;

	/**
	 * Null until initColors runs. Its order follows the parameter order in the file, and
	 * getAlarmColorIndex depends on that order by mapping level n to index n - 1.
	 */
	private List curColors = null;

	private List defColors = null;

	private GeneralColorHandler() {
		// Registration happens once per instance, so each handler built after stop registers
		// again.
		GeneralSeverityHandler.getInstance().addChangedDate(this);
	}

	public static GeneralColorHandler getInstance() {
	    if (instance == null) {
            instance = new GeneralColorHandler();
        }
		return instance;
	}

	public void initColors() {
		// Both lists are reset first, so a missing style file leaves them empty rather than null,
		// and getAllColor then returns null.
		curColors = new ArrayList();
		defColors = new ArrayList();

		XMLInfo commonFile = null;
		String tempDesc = null;
		DescContainer[] descs = null;

		commonFile = CommStyleManager.getInstance().getCommonStyleFile("conf/general/colorConfig");
		if (commonFile == null) return;

		descs = commonFile.getAreaDescContainer(0).getDescContainer();
		// Sections are matched by exact name and any others are ignored; a section that appears
		// twice appends its entries twice.
		for (int i = 0; i < descs.length; i++) {
			tempDesc = descs[i].getDescName();
			//读取当前颜色设置信息
			if (tempDesc.compareTo("Current_Color_Config") == 0) {
				readCurFaultStatus(descs[i]);
			}
			//读取默认颜色设置信息
			else if (tempDesc.compareTo("Default_Color_Config") == 0) {
				readDefFaultStatus(descs[i]);
			}
		}
	}

	/**
	 * 插入当前颜色设置信息数据
	 * @param desc
	 */
	private void readCurFaultStatus(DescContainer desc) {
		String paraName = null;
		String paraValue = null;
		Color color = null;

		if (desc == null) return;

		PARAS paras = desc.getPARAS();
		int count = paras.getPARACount();

		EmfColorConfig colorCfg = null;
		// Each parameter becomes an entry even when its value fails to parse, and its colour is
		// then null.
		for (int i = 0; i < count; i++) {
			paraName = paras.getPARA(i).getName();
			paraValue = paras.getPARA(i).getValue();

			color = stringToColor(paraValue);

			colorCfg = new EmfColorConfig();
			colorCfg.setColor(color);
			colorCfg.setKey(paraName);

			curColors.add(colorCfg);
		}
	}

	/**
	 * 添加默认值设置信息
	 */
	private void readDefFaultStatus(DescContainer desc) {
		String paraName = null;
		String paraValue = null;
		Color color = null;

		if (desc == null) return;

		PARAS paras = desc.getPARAS();
		int count = paras.getPARACount();

		EmfColorConfig colorCfg = null;
		for (int i = 0; i < count; i++) {
			paraName = paras.getPARA(i).getName();
			paraValue = paras.getPARA(i).getValue();

			color = stringToColor(paraValue);

            colorCfg = new EmfColorConfig();
            colorCfg.setKey(paraName);
            colorCfg.setColor(color);

            defColors.add(colorCfg);
		}
	}

	//将字符串形式的颜色转化为 Color 类型
	private Color stringToColor(String color) {
		if (color == null) return null;

		// Needs exactly two dots. For "255.128.0", firstIndex is 3 and lastIndex is 7, giving
		// r=255, g=128, b=0. With one dot the two indexes are equal and the result is null. With
		// three dots the middle part still holds a dot, so parseInt throws.
		int firstIndex = color.indexOf(".");
		int lastIndex = color.lastIndexOf(".");
        // lastIndexOf is -1 only when indexOf is, so this is the no-dot case.
        if (firstIndex == -1 || lastIndex == -1) return null;

		//读取颜色对应的数数值
		if (firstIndex == lastIndex) return null;

		try {
			int r = Integer.parseInt(color.substring(0, firstIndex));
			int g = Integer.parseInt(color.substring(firstIndex + 1, lastIndex));
			int b = Integer.parseInt(color.substring(lastIndex + 1, color.length()));

			// Components outside 0-255 make the Color constructor throw, and the catch below
			// returns null.
			return new Color(r, g, b);

		} catch (Exception ex) {
		    CommonLogger.debug(ex.toString());
			return null;
		}
	}

	/**
	 * 保存颜色配置并将修改保存到配置文件中
	 */
	public boolean saveColorConfig(List updateColor) {
	    if (updateColor == null) return false;

		try {
			XMLInfo commonFile = null;
			commonFile = CommStyleManager.getInstance().getCommonStyleFile("conf/general/colorConfig");
			DescContainer currentDesc = commonFile.getAreaDescContainer(0).getDescContainer("Current_Color_Config");
			PARAS paras = currentDesc.getPARAS();
			Color color = null;
			String colorToString = null;
			int count = paras.getPARACount();
			String name = null;

			EmfColorConfig colorConfig = null;

			// Same size: entry i goes to parameter i.
			if(updateColor.size() == count){
				for (int i = 0; i < count; i++) {
					colorConfig = (EmfColorConfig)updateColor.get(i);
					if(colorConfig == null){
						continue;
					}
					name = paras.getPARA(i).getName();
					//判断要更新的 paraName 是否正确
					if (colorConfig.getKey().equals(name)) {
						color = colorConfig.getColor();
						if(color == null){
						    CommonLogger.debug("Method GeneralColorHandler.saveColorConfig() exception: The color is null!");
                            continue;
						} else {
							//将颜色转换为字符串
							colorToString = GeneralCommDateCovert.colorToString(color);
							//此处是否有同步问题？
							paras.getPARA(i).setValue(colorToString);
						}
					}
				}
			}else if(updateColor.size() < count){
				// Shorter list: entries 0 to 3 go to parameters 0 to 3, and from entry 4 on they
				// go one position further, so parameter 4 is never written. With count 9 and 8
				// entries, entry 4 goes to parameter 5 and entry 7 goes to parameter 8.
				for (int i = 0; i < updateColor.size(); i++) {
					colorConfig = (EmfColorConfig)updateColor.get(i);
					//从第5项起对应配置中的下一项
					if(colorConfig == null){
						continue;
					}
					if(i >= 4){
						name = paras.getPARA(i+1).getName();
						//判断要更新的 paraName 是否正确
						if (colorConfig.getKey().equals(name)) {
							color = colorConfig.getColor();
							if(color == null){
							    CommonLogger.debug("Method GeneralColorHandler.saveColorConfig() exception: The color is null!");
	                            continue;
							} else {
								//将颜色转换为字符串
								colorToString = GeneralCommDateCovert.colorToString(color);
								//此处是否有同步问题？
								paras.getPARA(i+1).setValue(colorToString);
							}
						}
					}else{
						name = paras.getPARA(i).getName();
						//判断要更新的 paraName 是否正确
						if (colorConfig.getKey().equals(name)) {
							color = colorConfig.getColor();
							if(color == null){
							    CommonLogger.debug("Method GeneralColorHandler.saveColorConfig() exception: The color is null!");
                                continue;
							} else {
								//将颜色转换为字符串
								colorToString = GeneralCommDateCovert.colorToString(color);
								//此处是否有同步问题？
								paras.getPARA(i).setValue(colorToString);
							}
						}
					}
				}
			}

			// Runs even when no parameter matched.
			commonFile.writeBackPersonal();

			return true;
		} catch(Exception ex) {
		    CommonLogger.debug(ex.toString());
			return false;
		}
	}

	/**
	 * Linear scan that returns the first entry with an equal key. It returns null when the colours
	 * are not loaded, when no key matches, or when the stored colour failed to parse.
	 */
	public Color getColor(String key) {
        if (curColors == null) return null;
        EmfColorConfig colorConfig = null;
        for (int i = 0; i < curColors.size(); i++) {
            colorConfig = (EmfColorConfig)curColors.get(i);
            if (colorConfig != null) {
                if (colorConfig.getKey().equals(key)) {
                    return colorConfig.getColor();
                }
            }
        }
        return null;
	}

	/**
	 * Returns null, not an empty map, when there are no current colours. If a key appears twice,
	 * the later entry overwrites the earlier one.
	 */
	public Map getAllColor(){
		Map oColor = new HashMap();
		if (curColors == null || curColors.size() <= 0) return null;

		EmfColorConfig colorConfig = null;
		for (int i = 0; i < curColors.size(); i++) {
			colorConfig = (EmfColorConfig) curColors.get(i);
			if (colorConfig != null) {
				oColor.put(colorConfig.getKey(), colorConfig.getColor());
			}
		}
		return oColor;
	}

	/**
	 * Keeps the caller's list object itself, so later changes to that list show up in every
	 * lookup.
	 */
	public void setCurrentColor(List colorList){
		this.curColors = colorList;
	}

	public List getCurrentColor(){
		return this.curColors;
	}

	/**根据指定的颜色级别的索引获得该级别对应的颜色
     * @param byColorLevel 颜色级别（1-8，超出范围按1处理）
     * @return 对应的颜色
     */

    public Color getAlarmColorIndex(byte byColorLevel){
    	Color color = null;
    	EmfColorConfig colorCfg = null;
 		try {
 			if (byColorLevel < 1 || byColorLevel > EmfGeneralConstant.ALL_COLOR_NUM) {
 			    byColorLevel = 1;
 			}
 				colorCfg = (EmfColorConfig) curColors.get(byColorLevel-1);
 				color = colorCfg.getColor();
 		} catch (Exception e) {
 		    CommonLogger.debug(e.toString());
 		}
 		return color;
    }

    public List getDefaultColor(){
    	return defColors;
    }

    /**
     * 设置颜色是否显示
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // The property name is the colour key. The new value counts as true only when its text
        // equals "true", ignoring case.
        String colorKey = evt.getPropertyName();
        boolean flag = Boolean.valueOf(evt.getNewValue().toString()).booleanValue();

        // An empty current list returns here, so the default list is not updated either.
        if (curColors == null || curColors.size() <= 0) return;
        EmfColorConfig curColorCfg = null;
        for (int i = 0; i < curColors.size(); i++) {
            curColorCfg = (EmfColorConfig)curColors.get(i);
            if (curColorCfg != null) {
                if (curColorCfg.getKey().equals(colorKey)) {
                    curColorCfg.setShow(flag);
                }
            }
        }

        if (defColors == null || defColors.size() <= 0) return;
        EmfColorConfig defColorCfg = null;
        for (int i = 0; i < defColors.size(); i++) {
            defColorCfg = (EmfColorConfig)defColors.get(i);
            if (defColorCfg != null) {
                if (defColorCfg.getKey().equals(colorKey)) {
                    defColorCfg.setShow(flag);
                }
            }
        }
    }

    /**
     * The next getInstance builds a new handler whose lists stay null until initColors runs again.
     */
    public void stop() {
        curColors = null;
        defColors = null;
        instance = null;
    }
}
