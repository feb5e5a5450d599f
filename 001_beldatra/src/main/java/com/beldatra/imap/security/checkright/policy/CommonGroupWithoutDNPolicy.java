/*
 * Reuses the parent's key building and error handling but matches rights by scanning every cached
 * Right instead of looking up one key, and reports priority 13.
 */
package com.beldatra.imap.security.checkright.policy;

import com.beldatra.imap.security.checkright.cache.AccBit;
import com.beldatra.imap.security.checkright.cache.Right;

import java.util.List;
import java.util.Map;

public class CommonGroupWithoutDNPolicy extends CommonGroupPolicy{

    private static final int PRIORITY = 13;

    @Override
    public int check(CommonGroupPolicy.RightKey right, List<Map<String, Right>> userRightList){
        for(Map<String, Right> map : userRightList){
            for(Right value : map.values()){
            	//don't show device dn   && don't show other specialSo obj
            	if(value.so.getKey().indexOf(right.key)<0
        				|| (value.so.type == 2
				        	&& !value.so.toString().equals(right.key))){
            		continue;
            	}	
            	if(AccBit.isPass(right.bitSite, value.accBitList)){
					return PASS;
				}
            }
        }
        return UNCHECK;
    }
    
    @Override
    public int getPriority(){
        return PRIORITY;
    }

}
