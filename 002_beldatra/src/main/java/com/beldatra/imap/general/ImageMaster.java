/*
 * Holds an eagerly created singleton that loads the play and stop icons from fault/image/ on first
 * request and hands back the same array after that.
 */
package com.beldatra.imap.general;

import com.beldatra.external.common.adapter.message.util.CommonLogger;
import com.beldatra.iview.commstyle.resource.ResourceMng;

import javax.swing.ImageIcon;

/**
 * <p>
 * <strong>Title: 图标管理器 </strong>
 * </p>
 */
public class ImageMaster {
	public static ImageMaster instance = new ImageMaster();
    private ImageIcon[] playStatusIcons=null;
    final static String IMAGE_ROOT_PATH="fault/image/";
	private ImageMaster() {
        
	}

    public ImageIcon [] getPlayStatusIcon(){
        // The icons are loaded only once. If a load throws, the array is kept with null slots and
        // is never reloaded. Index 0 is play and index 1 is stop.
        if(playStatusIcons==null){
            playStatusIcons=new ImageIcon[2];
            try{
                playStatusIcons[0]=(ImageIcon)ResourceMng.getInstance().getIconDirect(IMAGE_ROOT_PATH+"play.gif");
                playStatusIcons[1]=(ImageIcon)ResourceMng.getInstance().getIconDirect(IMAGE_ROOT_PATH+"stop.gif");
            }catch(Exception ex){
                CommonLogger.debug(ex.toString());
            }
        }
        return playStatusIcons;
    }    	
}
