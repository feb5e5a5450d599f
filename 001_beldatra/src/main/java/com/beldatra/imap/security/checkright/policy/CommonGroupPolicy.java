/*
 * Decides undecided rights by looking them up in the user's cached right maps. Each UNCHECK entry
 * becomes a RightKey, which pairs a lookup key with a bit position. Every map in the user's list
 * is then searched for that key, and the access bits are tested at that position. An entry becomes
 * PASS at the first map that grants it and otherwise stays UNCHECK, so later policies can still
 * decide it. If building keys or reading the cache throws, every entry still UNCHECK becomes
 * UNPASS. The RightCache can be replaced through setRightCache before checks run.
 */
package com.beldatra.imap.security.checkright.policy;

import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.imap.security.checkright.ICheckRightPolicy;
import com.beldatra.imap.security.checkright.RightInfo;
import com.beldatra.imap.security.checkright.cache.AccBit;
import com.beldatra.imap.security.checkright.cache.Right;
import com.beldatra.imap.security.checkright.cache.RightCache;
import com.beldatra.iview.util.log.IviewLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonGroupPolicy implements ICheckRightPolicy
{
    
    private static final int PRIORITY = 12;

    private IviewLogger log = TraceProxy.getLogger(CommonGroupPolicy.class);
    
    /**
     * Both key building (getBitSite) and the user lookup (getUserRight) read this cache, so
     * replacing it changes both.
     */
    private RightCache cache = RightCache.getInstance();
    
    public void setRightCache(RightCache _cache){
    	this.cache = _cache;
    }
    public int[] check(int userID, RightInfo[] rightInfos, int[] checkResult){
        try{
            // Arguments are evaluated left to right, so keys are built before the user's right
            // list is fetched. Both happen inside the try, so a failure in either reaches the
            // catch below.
            return check(checkResult,
                    convert2RightKey(rightInfos, checkResult), cache.getUserRight(userID));
        }catch(Exception e){
            log.info("CommonGroupPolicy | check | check right fail., userID =" + userID);
            log.error("", e);
            // Only entries still UNCHECK are forced to UNPASS. Entries decided by earlier
            // policies, or set to PASS before the exception, keep their value.
            return getCheckResult(UNPASS, checkResult);
        }
    }
    
    // result values: 1 allow, 0 deny, -1 not decided yet
    private int[] check(int[] checkResult, RightKey[] rightKeys, List<Map<String, Right>> userRightList){
        // Slots in rightKeys for already decided entries are null. The UNCHECK test must come
        // first, or check would read a null key.
        for(int i=0; i < rightKeys.length; i++){   
            if(checkResult[i] == UNCHECK){
                checkResult[i] = check(rightKeys[i], userRightList);
            }
        }
        return checkResult;
    }
    /**
     * Maps are tried in list order, and the first map whose bits pass at bitSite yields PASS. An
     * empty list, or a key absent from every map, yields UNCHECK rather than UNPASS.
     */
    public int check(RightKey right, List<Map<String, Right>> userRightList){
        for(Map<String, Right> map : userRightList){
            if(AccBit.isPass(right.bitSite, getRightAccessBit(map, right.key))){
                return PASS;
            }
        }
        return UNCHECK;
        
    }
    /**
     * A null or empty map, or a missing key, gives an empty list, so AccBit.isPass always receives
     * a list. When the key is present, the Right's own accBitList is returned.
     */
    private List<AccBit> getRightAccessBit(Map<String, Right> map, String key){
        List<AccBit> accBit = new ArrayList<AccBit>();
        if(map == null || map.isEmpty()){
            return accBit;
        }
        Right right = map.get(key);
        if(right != null){
            accBit = right.accBitList;
        }
        return accBit;
    }
    private RightKey[] convert2RightKey(RightInfo[] rightInfos, int[] checkResult) throws Exception{
        // The key array matches rightInfos in length, so index i lines up with checkResult[i].
        // Only UNCHECK entries get a key.
        RightKey[] rightArray = new RightKey[rightInfos.length];
        for(int i=0;i < rightArray.length; i++){
            if(checkResult[i] == UNCHECK){
            	 int type = RightInfo.getObjectClassTypeID(rightInfos[i].objectClassType);
                 String className = rightInfos[i].objectClassName;
                 // The Right is built only to derive the lookup key from its so field. The bit
                 // position comes from the cache using the same type and class name plus the
                 // operation.
                 Right _right = new Right(type, className, rightInfos[i].objectID);
                rightArray[i] = new RightKey();
            	rightArray[i].key = _right.so.getKey();
                rightArray[i].bitSite = cache.getBitSite(type, className, rightInfos[i].operation);
            }
        }
        return rightArray;
    }  
    
    /**
     * Single-entry variant with no UNCHECK test. Exceptions propagate to the caller instead of
     * being turned into UNPASS.
     */
    public RightKey convert2RightKey(RightInfo rightInfo) throws Exception{
        RightKey rightKey = new RightKey();
        
        int type = RightInfo.getObjectClassTypeID(rightInfo.objectClassType);
        String className = rightInfo.objectClassName;
        Right _right = new Right(type, className, rightInfo.objectID);
        
        rightKey.key = _right.so.getKey();
        rightKey.bitSite = cache.getBitSite(type, className, rightInfo.operation);
        return rightKey;
    }
    
    private int[] getCheckResult(int result, int[] checkResult){
        for(int i=0; i < checkResult.length; i++){
            if(checkResult[i] == UNCHECK){
                checkResult[i] = result; 
            }
        }
        return checkResult;
    }
    
    public int getPriority(){
        return PRIORITY;
    }
    
    /**
     * A lower priority sorts first. Equal priorities return 1, so this never returns 0.
     */
    public int compareTo(ICheckRightPolicy o){
        return PRIORITY < o.getPriority() ? -1:1 ;
    }

    /**
     * Pairs a right's map key with the bit position to test in that right's access bits.
     */
    protected class RightKey{
    	public String key;
    	public int bitSite;
    }

	@Override
	public int hashCode()
	{
		final int PRIME = 31;
		int result = 1;
		// Depends only on the priority constant: 31 * 1 + 12 = 43.
		result = PRIME * result + PRIORITY;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Besides identity, equality requires the same runtime class and a matching priority.
		if (getClass() != obj.getClass())
			return false;
		if (PRIORITY != ((CommonGroupPolicy) obj).getPriority())
			return false;
		return true;
	}
    

}
