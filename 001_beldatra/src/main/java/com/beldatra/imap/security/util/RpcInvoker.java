/*
 * A singleton client for a remote rights and user-management service: each public method names one
 * command, adds its arguments, invokes it and turns the fields and tables of the response message
 * into maps, sets, arrays or checkright cache objects. Methods that go through getRpcRequest send
 * on an injected request when one has been set with setRpcRequest. The others always create a
 * fresh request per call. The only other shared state is timeStamp, which getAllRightOperatorTable
 * sends and then updates so that unchanged operator tables are not parsed again. Most methods let
 * exceptions from the call propagate, while a few catch them, log them and return -1, null or
 * false.
 */
package com.beldatra.imap.security.util;

import com.beldatra.external.dsf.base.rpc.DataRecord;
import com.beldatra.external.dsf.base.rpc.DataTable;
import com.beldatra.external.dsf.base.rpc.RpcMessage;
import com.beldatra.external.dsf.base.rpc.RpcNaming;
import com.beldatra.external.dsf.base.rpc.RpcRequest;
import com.beldatra.external.dsf.base.rpc.RpcResponse;
import com.beldatra.external.sm.client.base.common.model.UserInfo;
import com.beldatra.external.sm.client.mgr.common.SubRes;
import com.beldatra.external.sm.util.TraceProxy;
import com.beldatra.imap.security.checkright.cache.AccBit;
import com.beldatra.imap.security.checkright.cache.Right;
import com.beldatra.imap.security.checkright.cache.SetRight;
import com.beldatra.imap.security.checkright.cache.StaticRight;
import com.beldatra.imap.security.checkright.cache.StaticRightRelation;
import com.beldatra.imap.security.checkright.cache.SubnetIDnDNStruct;
import com.beldatra.imap.security.checkright.cache.TypeRight;
import com.beldatra.iview.util.log.IviewLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RpcInvoker {
	private static IviewLogger log = TraceProxy
			.getLogger(RpcInvoker.class);
	/**
	 * Created eagerly when the class loads; getInstance hands every caller this same object, so
	 * rpcRequest and timeStamp are shared across all callers.
	 */
	private static RpcInvoker instance = new RpcInvoker();
	/**
	 * Last timestamp accepted from the operator-table command; it starts at 0 and is sent with the
	 * next getAllRightOperatorTable request.
	 */
	private long timeStamp;
	/**
	 * Stays null unless setRpcRequest was called; only methods that use getRpcRequest read it.
	 */
	private RpcRequest rpcRequest;
	
	public static RpcInvoker getInstance(){
		return instance;
	}
	
	/**
	 * Once a non-null request is set, every method that calls getRpcRequest invokes this one
	 * object whatever command it asks for; setting null again restores per-call creation.
	 */
	public void setRpcRequest(RpcRequest _rpcRequest){
		this.rpcRequest = _rpcRequest;
	}
	
	/**
	 * Returns the injected request unchanged if there is one, so the command name is used only
	 * when a new request has to be created.
	 */
	private RpcRequest getRpcRequest(String reqestCommand)throws Exception{
		if(rpcRequest == null){
			return RpcNaming.createRequest(reqestCommand);
		}
		return rpcRequest;
	}
	
	/**
	 * Query static rights
	 * @return Static rights, in the format of Map<String, StaticRight>, 
	 * String=type+className+operationID, StaticRight=StaticRight(type, className) and accbit(access)
	 * @throws Exception
	 */
	public Map<String, StaticRight> getStaticRight() throws Exception{
		
		// Start time for the elapsed milliseconds written by the mid and end log lines.
		long t = System.currentTimeMillis();
		log.info("RpcInvoker | getStaticRight |start");
		RpcRequest req = getRpcRequest("sm.ds.base.checkrightm.getStaticRight");
		
		RpcResponse rsp = req.invoke();
		RpcMessage msg = rsp.getMessage();
		
		Map<String, StaticRight> staticRightMap = new HashMap<String, StaticRight>(); 
		// Each record of the staticRight table becomes one StaticRight; an empty table yields an
		// empty map.
		DataTable staticRightTable = msg.getTable("staticRight");
		
		log.info("RpcInvoker | getStaticRight |mid " + (System.currentTimeMillis() - t));
		for(DataRecord record:staticRightTable)
		{
			// The two empty strings fill constructor fields that this table does not carry; type
			// and accbit are read as ints, class name and operation id as strings.
			StaticRight staticRight = new StaticRight(record.getInt("type"), record.get("classname"), record.get("operationid"),"","",record.getInt("accbit"));
			// The key joins the three fields with no separator, so type 1, class "NE" and
			// operation "3" give the key "1NE3"; a later record with the same key replaces the
			// earlier one.
			staticRightMap.put(staticRight.type+staticRight.className+staticRight.operationID, staticRight);
		}
		log.info("RpcInvoker | getStaticRight |end " + (System.currentTimeMillis() - t));
		return staticRightMap;
	}
	
	/**
	 * Query the rights of individual MOs and applications
	 * @param userID ID
	 * @return List<Map<String, Right>>: one map per block of records, blocks being
	 * separated by records of type -1; the map key is Right.so.getKey()
	 * @throws Exception
	 */
	public List<Map<String,Right>> getAllMOAndAppRightByUserID(int userID) throws Exception{
		long t = System.currentTimeMillis();
		log.info("RpcInvoker | getAllMOAndAppRightByUserID |start");
		RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.getAllMOAndAppRightByUserID");
		// The user id is sent under the lowercase argument name userid, as the service expects for
		// this command.
		req.addArgument("userid", userID);
		
		RpcResponse rsp = req.invoke();
		RpcMessage msg = rsp.getMessage();
		
		List<Map<String, Right>> userAllAppAccessMap = new ArrayList<Map<String, Right>>();
		// Collects the rights of the current block until a separator record closes it.
		Map<String, Right> userAppAccessMap = new HashMap<String, Right>();
		
		DataTable userAppAccessTable = msg.getTable("userMOAndAppRight");
		for(DataRecord record:userAppAccessTable)
		{
			// A record of type -1 carries no rights and only ends a block. A block is returned
			// only when such a record closes it, so records after the last separator are not in
			// the result.
			if(record.getInt("type")==-1)
			{
				// The finished map is stored first and then replaced with a new one, so blocks
				// never share a map; two separators in a row add an empty map.
				userAllAppAccessMap.add(userAppAccessMap);
				userAppAccessMap = new HashMap<String, Right>();
				continue;
			}
			// Each record carries its access bits as a nested accessbit table, which
			// AccBit.readTable turns into the list stored on the Right.
			DataTable accTable = record.getTable("accessbit");
			List<AccBit> list = AccBit.readTable(accTable);
			Right rightInfo = new Right(record.getInt("type"), record.get("classname"), record.get("oid"));
			rightInfo.accBitList = list;
			// Within one block, a later record whose so.getKey() matches an earlier one replaces
			// it.
			userAppAccessMap.put(rightInfo.so.getKey(), rightInfo);
		}
		log.info("RpcInvoker | getAllMOAndAppRightByUserID |end " + (System.currentTimeMillis() - t));
		return userAllAppAccessMap;
	}
	
	

	/**
	 *  Returns the id list of all resource sets that the user possesses and the list of oid of all lower-level resources
	 * @param userID ID
	 * @return Map<String, Map<String,String>>: "soidMap" maps each resource set ID to itself;
	 * "phySubResOIDMap" maps each oid to itself, except that an entry beginning with "-1:"
	 * is stored with the text after those three characters as key and "-1" as value
	 * @throws Exception
	 */
	public Map<String,Map<String,String>> getAllSOIDAndSubResOIDByUserID(int userID) throws Exception
	{	
		long t = System.currentTimeMillis();
		log.info("RpcInvoker | getAllSOIDAndSubResOIDByUserID |start");
		RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.getAllSOIDAndSubResOIDByUserID");
		req.addArgument("userid", userID);
		RpcResponse rsp = req.invoke();
		
		RpcMessage msg = rsp.getMessage();
		Map<String,Map<String,String>> soidAndSubResOIDListMap = new HashMap<String,Map<String,String>>();
		// Both arrays are read before any map is built; the method keeps no state between calls.
		String[] soidArray = msg.getStringArray("soidArray");
		String[] phySubResOIDArray = msg.getStringArray("phySubResOIDArray");
		
		Map<String,String> soidMap = new HashMap<String,String>();
		// The map is used as a set with each id as its own value, so duplicate ids collapse into
		// one entry.
		for(String soid:soidArray){
			soidMap.put(soid, soid);
		}
		// The outer map always has exactly the two keys soidMap and phySubResOIDMap.
		soidAndSubResOIDListMap.put("soidMap", soidMap);
		
		Map<String,String> phySubResOIDMap = new HashMap<String,String>();
		for(String subResOID:phySubResOIDArray){
			// Only the "-1:" prefix marks an entry granted with everything below it, so
			// "-1:NE=5,FRAME=2" is stored as key "NE=5,FRAME=2" with value "-1", while an oid
			// with "-1" inside, such as "NE=5,PORT=2-1", is stored as it is.
			if(subResOID.startsWith("-1:"))
				phySubResOIDMap.put(subResOID.substring(3), "-1");
			else
				phySubResOIDMap.put(subResOID, subResOID);
		}

		soidAndSubResOIDListMap.put("phySubResOIDMap", phySubResOIDMap);
		log.info("RpcInvoker | getAllSOIDAndSubResOIDByUserID |end " + (System.currentTimeMillis() - t));
		return soidAndSubResOIDListMap;
		
	}
	
	/**
	 * Resolves the name in two calls: the first maps the user name to a user id, and the second
	 * maps that id to the private group id.
	 */
	public int getUserPriGroupID(String userName){
	    RpcRequest req;
        try {
            // Always creates its own requests and never uses an injected one.
            req = RpcNaming.createRequest("sm.ds.usermgr.getUserID");
            req.addArgument("username", userName);
            
            RpcResponse rsp = req.invoke();
            RpcMessage msg = rsp.getMessage();
            int userID = msg.getInt("userid");
            
            req = RpcNaming.createRequest("sm.ds.usermgr.getPrivateGroupID");
            // The id read from the first response is the argument of the second request.
            req.addArgument("userID", userID);
            rsp = req.invoke();
            msg = rsp.getMessage();
            
            return msg.getInt("privategroupid");
        }
        catch (Exception e) {
            log.trace("The user of " + userName + " is not exist!");
        }
	    // -1 is returned only when an exception was caught.
	    return -1;
	}
	
    /**
     * Fetches the user's info table and returns the name from its first row, or null when the call
     * fails.
     */
    public String getUserNameByID(int userID){
        RpcRequest req;
        try {
            req = RpcNaming.createRequest("sm.ds.usermgr.getUserInfo");
            req.addArgument("userId", userID);
            
            RpcResponse rsp = req.invoke();
            RpcMessage msg = rsp.getMessage();
            DataTable table = msg.getTable("UserInfo");
            UserInfo userInfo = new UserInfo();
            // Only row 0 is used; an empty table makes get(0) fail, which the catch turns into
            // null.
            table.get(0).copyTo(userInfo);
            
            return userInfo.getName();
        }
        catch (Exception e) {
            log.trace("The user of " + userID + " is not exist!");
        }
        return null;
    }
    
    /**
     * Looks up the command name for a code and returns null if the call throws.
     */
    public String getCmdName(int cmdCode){
        RpcRequest req;
        try {
            req = RpcNaming.createRequest("sm.ds.msgadp.utilservice.getCmdName");
            req.addArgument("cmdcode", cmdCode);
            
            RpcResponse rsp = req.invoke();
            RpcMessage msg = rsp.getMessage();
            return msg.getString("cmdName");
        }
        catch (Exception e) {
            log.trace("The cmdCode of " + cmdCode + " is not exist!");
        }
        return null;
    }
    
    /**
     * Like getCmdName, but the service also receives the main and sub type, so the same code can
     * name different commands under different types.
     */
    public String getCmdNameEx(int iMainType,int iSubType,int cmdCode){
        RpcRequest req;
        try {
            req = RpcNaming.createRequest("sm.ds.msgadp.utilservice.getCmdNameEx");
            req.addArgument("maintype", iMainType);
            req.addArgument("subtype", iSubType);
            req.addArgument("cmdcode", cmdCode);
            
            RpcResponse rsp = req.invoke();
            RpcMessage msg = rsp.getMessage();
            return msg.getString("cmdName");
        }
        catch (Exception e) {
            log.trace("The cmdCode of " + cmdCode + " is not exist!");
        }
        return null;
    }
    
	/**
	 * Get all operation sets that need rights to operate and the management device type
	 * @return {common rights map, no-check rights map, admin rights set}, or null if unchanged or on failure
	 */
    public Object[] getAllRightOperatorTable(){
		RpcRequest req;
		try {
			req = RpcNaming.createRequest("sm.ds.msgadp.utilservice.getAllOperatorTable");
	        // The stored timestamp lets the service decide whether the tables changed since the
	        // last successful fetch; it is 0 on the first call.
	        req.addArgument("timeStamp", timeStamp);
	        
	        RpcResponse rsp = req.invoke();
	        RpcMessage msg = rsp.getMessage();
	        
	        long ts = msg.getLong("timeStamp");
	        // -1 means nothing changed: the stored timestamp is kept and no tables are parsed. The
	        // caller gets null here and also when the call fails, so null alone does not tell the
	        // two cases apart.
	        if(ts == -1){
	        	return null;
	        }
	        // Stored before the tables are parsed, so the next call sends this value.
	        timeStamp = ts;
	        Map<Integer, ArrayList<int[]>> operatorTable = new HashMap<Integer, ArrayList<int[]>>();
	        Map<Integer, ArrayList<int[]>> unRightCheckOperatorTable = new HashMap<Integer, ArrayList<int[]>>();
	        Set<Integer> adminRightCheckOperatorTable = new HashSet<Integer>();
	        // The array holds references to the same maps and set, so the fills below show up in
	        // the returned result.
	        Object[] result ={operatorTable,unRightCheckOperatorTable,adminRightCheckOperatorTable};
	        // Each table is looked up by its own name; a table missing from the response leaves
	        // its map or set empty.
	        fillMap(msg.getTable("noNeedCheckRights"), unRightCheckOperatorTable);
	        fillMap(msg.getTable("commonRights"), operatorTable);
	        fillSet(msg.getTable("adminRights"), adminRightCheckOperatorTable);
	        
	        return result;
        }
        catch (Exception e) {
        	log.trace("get operator table failure!\n"+e);
        }
        return null;
	}
	
	 /**
	  * Groups the [ObjectTID, ObjectSubTID] pairs of each record under the record's CmdID.
	  */
	 private void fillMap(DataTable table,Map<Integer, ArrayList<int[]>> map){
	        if(table == null){
	            return;
	        }
            for(DataRecord rec : table){
                // Records for CmdID 5 with pairs (3,1) and (3,2) give 5 -> [[3,1],[3,2]];
                // identical pairs are both kept, because the list is not de-duplicated.
                ArrayList<int[]> tmpList = map.get(rec.getInt("CmdID"));
                if(tmpList == null){
                    tmpList = new ArrayList<int[]>();
                    map.put(rec.getInt("CmdID"), tmpList);
                }
                tmpList.add(new int[]{rec.getInt("ObjectTID"),rec.getInt("ObjectSubTID")});
            }
	    }
	    
	    /**
	     * Adds each CmdID once; repeated ids collapse, and any other columns of the record are
	     * ignored.
	     */
	    private void fillSet(DataTable table,Set<Integer> set){
	        if(table == null){
	            return;
	        }
	        for(DataRecord rec : table){
	            set.add(rec.getInt("CmdID"));
	        }
	    }
	    
	/**
	 * Query if there is all the right of a resource
	 */
	public boolean hasAllResRight(){
		// Sends no argument; false is returned both when the service answers no and when the call
		// throws.
		RpcRequest req;
		try {
			req = RpcNaming.createRequest("sm.ds.msgadp.rightservice.hasAllResRight");
	        RpcResponse rsp = req.invoke();
	        RpcMessage msg = rsp.getMessage();
	        return msg.getBoolean("hasAllResRight");
        }
        catch (Exception e) {
        	log.trace("hasAllResRight failure!\n"+e);
        }
		return false;
	}
	
	/**
	 * Query system running mode
	 * @return Running mode
	 * @throws Exception
	 */
	public int getSystemMode() throws Exception
	{
		// Reads the mode as a plain int from SystemMode with no mapping; the caller interprets the
		// value.
		long t = System.currentTimeMillis();
		log.info("RpcInvoker | getSystemMode |start");
		RpcRequest req = getRpcRequest("sm.ds.base.sessionmgr.getSystemMode");
		
		RpcResponse rsp = req.invoke();
		RpcMessage msg = rsp.getMessage();
		int result = msg.getInt("SystemMode");

		log.info("RpcInvoker | getSystemMode |end " + (System.currentTimeMillis() - t));
		return result;
	}
	
	/**
	 * Query all userInformation
	 * @return
	 * @throws Exception
	 */
	public LinkedList<UserInfo> getAllUserInfo() throws Exception
	{
		// Always creates a new request, even when one was injected.
		RpcRequest req = RpcNaming.createRequest("sm.ds.usermgr.getAllUserInfo");
	    RpcResponse rsp = req.invoke();
	        
	    RpcMessage msg = rsp.getMessage();
	    DataTable userInfoTable = msg.getTable("UserInfo");
	    LinkedList<UserInfo> userInfoList = new LinkedList<UserInfo>();
	    
	    // The calendars are declared outside the loop, but each record gets new instances, so the
	    // UserInfo objects never share a Calendar.
	    Calendar startLoginDurationDate = null;
        Calendar endLoginDurationDate = null;
        Calendar startLoginDurationTime = null;
        Calendar endLoginDurationTime = null;
	    for(DataRecord record:userInfoTable)
        {
	        // The constructor values are overwritten at once by setTimeInMillis; only the default
	        // time zone and locale of GregorianCalendar carry over.
	        startLoginDurationDate= new GregorianCalendar(0,0,0,0,0,0);
	        endLoginDurationDate = new GregorianCalendar(2037,11,31,0,0,0);
	        startLoginDurationTime = new GregorianCalendar(0,0,0,0,0,0);
	        endLoginDurationTime = new GregorianCalendar(2037,11,31,0,0,0);
	        // Each date column is turned into epoch milliseconds and loaded into its own calendar.
	        startLoginDurationDate.setTimeInMillis(record.getDate("startloginDurationDate").getTime());
	        endLoginDurationDate.setTimeInMillis(record.getDate("endloginDurationDate").getTime());
	        startLoginDurationTime.setTimeInMillis(record.getDate("startloginDurationTime").getTime());
	        endLoginDurationTime.setTimeInMillis(record.getDate("endloginDurationTime").getTime());
            // Fields are passed in the order of the UserInfo constructor. pwdStatus is cast from
            // int to short, so 65537, for example, would become 1.
            userInfoList.add((new UserInfo(record.getInt("id"), record.get("username"), record.get("desc"),
                record.getInt("userType"), record.getByteArray("password"), startLoginDurationDate, 
                endLoginDurationDate, startLoginDurationTime, endLoginDurationTime, 
                record.getIntArray("durationWeekDays"), record.getBoolean("accountValidFlag"), 
                record.getBoolean("ignoreDurationFlag"), record.getBoolean("lockFlag"),
                record.getInt("pwdValidDays"),record.getBoolean("online"),
                record.getLong("loginTime"),record.getLong("logoutTime"),
                record.get("terminal"),record.getLong("pwdChangeDate"),(short)(record.getInt("pwdStatus")))));
        }
		return userInfoList;
	}
	
	 /**
     * Query the lower-level resource table of directly or indirectly being authorized by a user group
     * @param groupId Login user group id
     * @param deviceOID The OID of the upper-level resource
     * @return The OID of the lower-level resource
     * @throws Exception
     */
    public String[] getSubResGrantRecord(int groupId,String deviceOID) throws Exception{
    	// Asks which lower-level resources of the device with this OID are granted to the group,
    	// directly or indirectly, and returns the array unchanged.
    	RpcRequest req = RpcNaming.createRequest("sm.ds.msgadp.rightservice.getSubResGrantRecord");
		req.addArgument("groupid", groupId);
		req.addArgument("oid", deviceOID);
		RpcResponse rsp = req.invoke();
		
	    RpcMessage msg = rsp.getMessage();
	    return msg.getStringArray("subResGrantRecordArray");
    }
    
    /**
     * Copy the lower-level resource table
     * @param id The ID of the group to copy to
     * @param groupIds The ID of the group from which to copy the lower-level resource
     * @param isCopyUserSubRes Whether to copy the user lower-level resources
     * @return
     * @throws Exception
     */
    public boolean copySubResGrantRecord(int id,int[] groupIds,boolean isCopyUserSubRes) throws Exception{
    	// The source group ids are logged before the call, so the log shows them even if the call
    	// fails.
    	log.info("Copy lower-level resource from groups: "+Arrays.toString(groupIds));
    	RpcRequest req = RpcNaming.createRequest("sm.ds.sorelationservice.copySubResGrantRecord");
		req.addArgument("id", id);
		req.addArgument("groupIds", groupIds);
		// The flag is passed through as is; the service decides whether user lower-level resources
		// are copied too.
		req.addArgument("isCopyUserSubRes", isCopyUserSubRes);
		RpcResponse rsp = req.invoke();
		
	    RpcMessage msg = rsp.getMessage();
	    // The service reports success through isSuccess rather than by throwing.
	    return msg.getBoolean("isSuccess");
    }
    
    /**
     * Allocate/Deallocate resources
     * @param ID user group id
     * @param objectID The OID of the upper-level resource
     * @param addSubResList Lower-level resource list of addition
     * @param delSubResList Lower-level resource list of deletion
     * @param isAllocateUserSubRes Whether the lower-level resources are allocated as user lower-level resources
     * @throws Exception
     */
    public void allocateSubRes(int ID,String objectID,List<String> addSubResList,List<String> delSubResList,boolean isAllocateUserSubRes) throws Exception{
    	// Sends the additions and deletions for one upper-level resource in a single request, as
    	// two tables of SubRes rows.
    	RpcRequest req = RpcNaming.createRequest("sm.ds.sorelationservice.setRelation");
    	
    	DataTable addTable = new DataTable("so", SubRes.class); 
    	// Neither list may be null, because both are iterated; an empty list produces a table with
    	// no rows.
    	for(String subResOID : addSubResList){
    		// Each row is built with the "managed" value and subResType 0, the same for additions
    		// and deletions.
    		SubRes subRes = new SubRes(subResOID,"managed");
    		subRes.subResType=0;
    		addTable.addObject(subRes);
    	}
    	// The group id, the parent OID and the flag travel as parameters of the addition table
    	// only.
    	addTable.addParameter("ID", ID);
    	addTable.addParameter("oid", objectID);
    	addTable.addParameter("isAllocateUserSubRes", isAllocateUserSubRes);
    	
    	DataTable delTable = new DataTable("sos", SubRes.class); 
    	for(String subResOID : delSubResList){
    		SubRes subRes = new SubRes(subResOID,"managed");
    		subRes.subResType=0;
    		delTable.addObject(subRes);
    	}
		
		req.addTable(addTable);
		req.addTable(delTable);
		// The key argument tells the service which relation handler to use; the same constant is
		// sent on every call.
		req.addArgument("key", USERGROUP_AND_SUBRES_RELATION_HANDLER);
		
		// The response is not read, so only an exception signals that the change failed.
		req.invoke();
    }
    
    /**
     * Query the configuration value
     * @param path Value path
     * @return Value string
     * @throws Exception
     */
    public String getConfParamValue(String path) throws Exception{
    	RpcRequest req = RpcNaming.createRequest("sm.ds.msgadp.utilservice.getConfParamValue");
		req.addArgument("path", path);
		
		RpcResponse rsp = req.invoke();
		
	    RpcMessage msg = rsp.getMessage();
	    // The service returns the value under a field named by the path itself, not under a fixed
	    // name.
	    return msg.getString(path);
    }

	/**
	 * The value allocateSubRes sends as the key argument of its setRelation request.
	 */
	public static final int USERGROUP_AND_SUBRES_RELATION_HANDLER = 0x00000010;
	
	/**
	 * Whether to include all application operation set according to user id
	 * @param userID user id
	 * @return true false
	 * @throws Exception
	 */
	public boolean hasAllAppOperationSetByUserID(int userID) throws Exception
	{
		long t = System.currentTimeMillis();
		log.info("RpcInvoker | hasAllAppOperationSetByUserID |start");
		// Goes through getRpcRequest, so an injected request is used when one is set.
		RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.hasAllAppOperationSetByUserID");
		req.addArgument("userid", userID);
		
		RpcResponse rsp = req.invoke();
		// Logged right after invoke, so the elapsed time covers the round trip but not the reading
		// of the response.
		log.info("RpcInvoker | hasAllAppOperationSetByUserID |end " + (System.currentTimeMillis() - t));
		RpcMessage msg = rsp.getMessage();
		// The answer is read from hasAllOperationSetRight, a field name that differs from the
		// command name.
		return msg.getBoolean("hasAllOperationSetRight");
	}
	
	
	/**
     * Get all parents of a device from the topology
     * @param oid The oid of the device 
     * @return All parents' oids and their device set ids
     * @throws Exception
     */
    public SubnetIDnDNStruct getAllParentRecursionFrom(String oid) throws Exception{

		long t = System.currentTimeMillis();
	    log.info("RpcInvoker | getAllParentRecursionFrom |start");
	    RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.getAllParentRecursionFrom");
	    req.addArgument("oid", oid);

        RpcResponse rsp = req.invoke();
        log.info("RpcInvoker | getAllParentRecursionFrom |end " + (System.currentTimeMillis() - t));
        RpcMessage msg = rsp.getMessage();
        // The device set ids arrive as an int array and are boxed one by one into a new list in
        // the same order.
        int[] dnDeviceSetIDArray = msg.getIntArray("dnDeviceSetIDList");
        List<Integer> subDeviceSetList = new ArrayList<Integer>();
        for ( int i=0; i<dnDeviceSetIDArray.length; i++ ) {
            subDeviceSetList.add(Integer.valueOf(dnDeviceSetIDArray[i]));
        }

        // The struct pairs the requested oid with the parent device set ids and the parent names
        // from parentRecursionList.
        SubnetIDnDNStruct struct = new SubnetIDnDNStruct();
        struct.oid = oid;
        struct.subnetDeviceSetIds = subDeviceSetList;
        struct.subnetDNs = msg.getStringArray("parentRecursionList");

        return struct;
    }
	
	/**
	 * Obtain the private user group id through the user id
	 * @param userID user id
	 * @return group id
	 * @throws Exception
	 */
	public int getPrivateGroupID(int userID) throws Exception{
		// Unlike getUserPriGroupID, this method takes a user id, may use an injected request and
		// lets failures propagate.
		long t = System.currentTimeMillis();
	    log.info("RpcInvoker | getPrivateGroupID |start");
	    RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.getPrivateGroupID");
        req.addArgument("userid", userID);

        RpcResponse rsp = req.invoke();
        log.info("RpcInvoker | getPrivateGroupID |end " + (System.currentTimeMillis() - t));
        RpcMessage msg = rsp.getMessage();
        return msg.getInt("privategroupid");
	}
	
	/**
	 * Returns every group id the service lists for the user, as sent.
	 */
	public int[] getGroupIDs(int userID) throws Exception{
		long t = System.currentTimeMillis();
	    log.info("RpcInvoker | getGroupIDs |start");
	    RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.getGroupIDs");
        req.addArgument("userid", userID);

        RpcResponse rsp = req.invoke();
        log.info("RpcInvoker | getGroupIDs |end " + (System.currentTimeMillis() - t));
        RpcMessage msg = rsp.getMessage();
        return msg.getIntArray("groupids");
	}

    /**
     * Turns each record's nested right table into a Right keyed by so.getKey(); records without
     * such a table are skipped.
     */
    private static Map<String, Right> convertToRightMap(DataTable rightsTable)
    {
        Map<String, Right> rightMap = new HashMap<String,Right>();
        DataTable rightTable = null;
        for(DataRecord record : rightsTable){
            rightTable = record.getTable("right");
            if(null==rightTable){
                continue;
            }
            Right right = convertToRight(rightTable);
            // Two records with the same key leave only the later Right in the map.
            rightMap.put(right.so.getKey(), right);
        }
        return rightMap;
    }

    /**
     * The same table supplies the type, class name and oid read as single values and, through
     * AccBit.readTable, the access bits.
     */
    private static Right convertToRight(DataTable rightTable)
    {
        Right right = new Right(rightTable.getInt("type"),rightTable.getString("className"),rightTable.getString("oid"));
        right.accBitList = AccBit.readTable(rightTable);
        return right;
    }
	
	/**
	 * Gets all operations in the MO layer through the user group ids
	 * @param groupIDs user group ids
	 * @return Map<groupID, Map<String, Right>>, the inner key is Right.so.getKey()
	 * @throws Exception
	 */
	public Map<Integer,Map<String, Right>> getGroupRights(int[] groupIDs) throws Exception{
		// Fetches the MO-layer rights of all the given groups in one call and groups them by group
		// id.
		long t = System.currentTimeMillis();
	    log.info("RpcInvoker | getGroupRights |start");
	    RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.getGroupRights");
        req.addArgument("groupids", groupIDs);

        RpcResponse rsp = req.invoke();
        log.info("RpcInvoker | getGroupRights |end " + (System.currentTimeMillis() - t));
        RpcMessage msg = rsp.getMessage();
        DataTable rightsTable = msg.getTable("GroupRight");
        
        return convertToGroupRightMap(rightsTable);
	}
	
	/**
	 * Builds one map of Rights per group id from rows that each carry a groupID and at most one
	 * nested right table.
	 */
	private static Map<Integer,Map<String, Right>> convertToGroupRightMap(DataTable rightsTable)
    {
        Map<Integer,Map<String, Right>> rightMap = new HashMap<Integer,Map<String, Right>>();
        Integer groupID;
        Map<String,Right> map;
        DataTable table;
        Right right;
        for(DataRecord record:rightsTable){
            groupID = record.getInt("groupID");
            table = record.getTable("right");
            // A row without a right table stores a new empty map, replacing any rights already
            // collected for that group. A group with one right row followed by a row without a
            // table therefore ends up empty.
            if(table==null){
                rightMap.put(groupID, new HashMap<String,Right>());
                continue;
            }
            right = convertToRight(table);
            // Maps are created on first use, so a group appears in the result only if at least one
            // row names it.
            map = rightMap.get(groupID);
            if(map==null){
                map = new HashMap<String,Right>();
                rightMap.put(groupID, map);
            }
            map.put(right.so.getKey(), right);
        }
        return rightMap;
    }
	
    /**
     * Gets all operations of a user in the APP layer through the user group id
     * @param groupID user group id
     * @return Map<String, Right>, the key is Right.so.getKey()
     * @throws Exception
     */
    public Map<String,Right> getAppRight(int groupID) throws Exception{
        long t = System.currentTimeMillis();
        log.info("RpcInvoker | getAppRight |start");
        RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.getAppRight");
        req.addArgument("groupid", groupID);
        
        RpcResponse rsp = req.invoke();
        log.info("RpcInvoker | getAppRight |end " + (System.currentTimeMillis() - t));
        RpcMessage msg = rsp.getMessage();
        DataTable rightsTable = msg.getTable("AppRight");
        
        // Reuses the table conversion of convertToRightMap, so rows without a right table are
        // dropped.
        return convertToRightMap(rightsTable);
    }
	
	/**
	 * get StaticRightRelation table
	 * @return StaticRightRelation[]
	 * @throws Exception
	 */
	public StaticRightRelation[] getStaticRightRelation() throws Exception
	{
		long t = System.currentTimeMillis();
		log.info("RpcInvoker | getStaticRightRelation |start");
		RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.getStaticRightRelation");
		
		RpcResponse rsp = req.invoke();
		log.info("RpcInvoker | getStaticRightRelation |end " + (System.currentTimeMillis() - t));
		RpcMessage msg = rsp.getMessage();
		DataTable staticRightRelationTable = msg.getTable("StaticRightRelation");
		// The array has one slot per row and is filled in row order.
		StaticRightRelation[] staticRightRelationArray = new StaticRightRelation[staticRightRelationTable.size()];
		
		for(int i=0; i<staticRightRelationArray.length; i++)
		{
			DataRecord record = staticRightRelationTable.get(i);
			// Each relation is a pair of ints read from srcid and tarid.
			staticRightRelationArray[i] = new StaticRightRelation(record.getInt("srcid"),record.getInt("tarid"));
		}
		
		return staticRightRelationArray;
	}
	
	/**
	 * Get rights set according to user group ids
	 * @param groupIDs user group ids
	 * @return rights set per group id: SetRight(deviceSetIDs, operationSetIDs)
	 * @throws Exception
	 */
	public Map<Integer, SetRight> getGroupSetRights(int[] groupIDs) throws Exception
	{
		// One SetRight per GroupID row; a group repeated in the response keeps its last row, and a
		// group not listed is absent from the map.
		long t = System.currentTimeMillis();
		log.info("RpcInvoker | getGroupSetRights |start");
		RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.getGroupSetRights");
		req.addArgument("groupids", groupIDs);

		RpcResponse rsp = req.invoke();
		log.info("RpcInvoker | getGroupSetRight |end " + (System.currentTimeMillis() - t));
		RpcMessage msg = rsp.getMessage();
		DataTable devSetOpeSetTable = msg.getTable("DevSetOpeSetIDMap"); 
		Map<Integer, SetRight> result = new HashMap<Integer, SetRight>();
		int groupID = -1;
		int[] devSetIDs = null;
		int[] opeSetIDs = null;
		for(DataRecord record : devSetOpeSetTable)
		{
			groupID = record.getInt("GroupID");
			devSetIDs = record.getIntArray("devSetIDs");
			opeSetIDs = record.getIntArray("opeSetIDs");
			result.put(groupID, new SetRight(devSetIDs,opeSetIDs));
		}
		
		return result;
	}
	
	/**
	 * Gets the device oids of a device set
	 * @param devSetID device set id
	 * @return device oids
	 * @throws Exception
	 */
	public List<String> getDevOIDsByDevSetID(int devSetID) throws Exception
	{
		// The list is built before the call; the array is copied into it in order, so callers get
		// a list they can change.
		List<String> oidList = new ArrayList<String>();
		long t = System.currentTimeMillis();
		log.info("RpcInvoker | getDevOIDsByDevSetID |start");
		RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.getDevOIDsByDevSetID");
		req.addArgument("devsetid", devSetID);

		RpcResponse rsp = req.invoke();
		
		log.info("RpcInvoker | getDevOIDsByDevSetID |end " + (System.currentTimeMillis() - t));
		RpcMessage msg = rsp.getMessage();
		String[] oidArray = msg.getStringArray("oidArray");
		for(int i=0;i<oidArray.length;i++){
			oidList.add(oidArray[i]);
		}
		
		return oidList;
	}
	
	/**
	 * Gets a subset of the operation set
	 * @param opeSetID
	 * @return
	 * @throws Exception
	 */
	public int[] getSubOpeSet(int opeSetID) throws Exception
	{
		long t = System.currentTimeMillis();
		log.info("RpcInvoker | getSubOpeSet |start");
		// Returns the subset ids from subOpgID exactly as the service sends them.
		RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.getSubOpeSet");
		req.addArgument("opesetid", opeSetID);

		RpcResponse rsp = req.invoke();
		log.info("RpcInvoker | getSubOpeSet |end " + (System.currentTimeMillis() - t));
		RpcMessage msg = rsp.getMessage();
		return msg.getIntArray("subOpgID");
	}
	
	/**
	 * Gets a subset of the device set
	 * @param devSetID
	 * @return
	 * @throws Exception
	 */
	public int[] getSubDevSet(int devSetID) throws Exception
	{
		long t = System.currentTimeMillis();
		log.info("RpcInvoker | getSubDevSet |start");
		// Returns the subset ids from subSogID exactly as the service sends them.
		RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.getSubDevSet");
		req.addArgument("devsetid", devSetID);		
		
		RpcResponse rsp = req.invoke();
		log.info("RpcInvoker | getSubDevSet |end " + (System.currentTimeMillis() - t));
		RpcMessage msg = rsp.getMessage();
		return msg.getIntArray("subSogID");
	}
	
	/**
	 * Parse the right members of an operation set
	 * @param rightOfOprSetTable right records of the operation set, may be null
	 * @return key=ClassName, value=TypeRight holding the access bits
	 */
	private Map<String, TypeRight> parseRightsFromTable(DataTable rightOfOprSetTable)
	{
		// A null or empty table gives an empty map; the map is a ConcurrentHashMap even though
		// only this method fills it.
		Map<String, TypeRight> rightMap = new ConcurrentHashMap<String, TypeRight>();
		if(rightOfOprSetTable != null && rightOfOprSetTable.size() > 0)
		{
			for(DataRecord record : rightOfOprSetTable)
			{
				int classType = record.getInt("type");
				String className = record.get("classname");
				int accBitSite = record.getInt("accbit");
				// Rows are grouped by class name. Two rows for class "NE" with access bits 2 and 7
				// give one TypeRight holding both, whose type comes from the first of those rows.
				TypeRight typeRight = rightMap.get(className);
				if(typeRight == null)
				{
					typeRight = new TypeRight(classType, className);
					rightMap.put(className, typeRight);
				}
				typeRight.addRight(accBitSite);
			}
		}
		return rightMap;
	}
	
	/**
	 * Get the service type and operation according to the user group ids
	 * @param groupIDs user group ids
	 * @return key=group id, value=Map of SOClassName to access names; groups without data get an empty map
	 * @throws Exception
	 */
	public Map<Integer,Map<String,List<String>>> getTypeAccByGroups(int[] groupIDs) throws Exception{
		long t = System.currentTimeMillis();
	    log.info("RpcInvoker | getTypeAccByGroups |start");
	    // Returns, for each group, a map from SOClassName to that class's access names.
	    RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.getTypeAccByGroups");
	    req.addArgument("groupids", groupIDs);
	    
	    RpcResponse rsp = req.invoke();
	    log.info("RpcInvoker | getTypeAccByGroups |end " + (System.currentTimeMillis() - t));
	    RpcMessage msg = rsp.getMessage();
	    Map<Integer,Map<String,List<String>>> allData = new HashMap<Integer,Map<String,List<String>>>();
	    DataTable allDataTable = msg.getTable("alldata");
	    // Starts with every requested id; each id found in the response is removed, so what
	    // remains are groups the service returned nothing for.
	    Set<Integer> noRightGroupIds = new HashSet<Integer>();
	    for(int id:groupIDs){
	    	noRightGroupIds.add(id);
	    }
	    for(DataRecord rec : allDataTable){
	        int groupId = rec.getInt("groupid");
	        DataTable typeAccTable = rec.getTable("typeaccTable");
	        // Each group row gets its own map; a missing nested table leaves it empty.
	        Map<String, List<String>> typeAccMap = new HashMap<String, List<String>>();
	        if (typeAccTable != null)
	        {
	        	for(DataRecord record : typeAccTable)
		        {
		            // A null AccessNames array gives an empty list for that class rather than
		            // leaving the class out.
		            String[] accArray = record.getStringArray("AccessNames");
		            List<String> accList = new ArrayList<String>();
		            if (accArray != null) {
		                for (int i=0; i<accArray.length; i++) {
		                    accList.add(accArray[i]);
		                }
		            } else {
		                log.info("com.beldatra.external.dsf.base.rpc.DataRecord.getStringArray(...) return null ");
		            }
		            typeAccMap.put(record.get("SOClassName"), accList);
		        }
	        }
	        else
	        {
	        	log.info("com.beldatra.external.dsf.base.rpc.DataRecord.getTable(...) return null ");
	        }
	        // A group id that appears in more than one row keeps only the map from its last row.
	        allData.put(groupId, typeAccMap);
	        noRightGroupIds.remove(groupId);
	    }
	    if(noRightGroupIds.size() > 0){
	    	// Requested groups {3, 5} with only 3 in the response give 5 an empty map, so every
	    	// requested id has an entry.
	    	for(int id:noRightGroupIds){
	    		allData.put(id, new HashMap<String, List<String>>());
	    	}
	    }
	    return allData;
	}
	
	/**
     * Finds all "downlevel domain nodes" under a user group
     * @param groupIDs user group id
     * @return Map<groupID,List<DN>>
     * @throws Exception
     */
	public Map<Integer,List<String>> getSubnetDNListByGroups(int[] groupIDs) throws Exception{
	    long t = System.currentTimeMillis();
        log.info("RpcInvoker | getSubnetDNListByGroups |start");
        RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.getSubnetDNListByGroups");
        req.addArgument("groupids", groupIDs);
        
        RpcResponse rsp = req.invoke();
        log.info("RpcInvoker | getSubnetDNListByGroups |end " + (System.currentTimeMillis() - t));
        RpcMessage msg = rsp.getMessage();
        Map<Integer,List<String>> groupSubnetDNsMap = new HashMap<Integer,List<String>>();
        
        // Each row gives one group's subnet DN list; a null SubnetDNs array becomes an empty list.
        DataTable groupSubnetDNTable = msg.getTable("groupSubnetDNMap");
    	for(DataRecord record : groupSubnetDNTable)
        {
            String[] subnetDNArray = record.getStringArray("SubnetDNs");
            List<String> subnetDNList = new ArrayList<String>();
            if (subnetDNArray != null) {
                for (int i=0; i<subnetDNArray.length; i++) {
                    subnetDNList.add(subnetDNArray[i]);
                }
            } else {
                log.info("The com.beldatra.external.dsf.base.rpc.DataRecord.getStringArray(...)  return null  ");
            }
    		// A group that appears more than once keeps only its last list, and groups missing
    		// from the response have no entry.
    		groupSubnetDNsMap.put(record.getInt("GroupID"), subnetDNList);
        }

        return groupSubnetDNsMap;
	}
	
	/**
	* Whether to include user managed devices
	* @param userID user id
	* @return true false
	* @throws Exception
	*/
	public boolean hasManagedByDeviceType(int userID) throws Exception
	{
		long t = System.currentTimeMillis();
		log.info("RpcInvoker | hasManagedByDeviceType |start");
	    // Sends only the user id; the answer is read from the hasRight field.
	    RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.hasManagedByDeviceType");
      	req.addArgument("userid", userID);

       	RpcResponse rsp = req.invoke();
       	log.info("RpcInvoker | hasManagedByDeviceType |end " + (System.currentTimeMillis() - t));
       	RpcMessage msg = rsp.getMessage();
       	return msg.getBoolean("hasRight");
	}
	
	/**
	* Whether the device is managed by the user through the device type
	* @param userID user id
	* @param oid device oid
	* @return true false
	* @throws Exception
	*/
	public boolean isManagedByDeviceType(int userID,String oid) throws Exception
	{
		long t = System.currentTimeMillis();
		log.info("RpcInvoker | isManagedByDeviceType |start");
	    // Same field as hasManagedByDeviceType, but the service also receives the device oid.
	    RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.isManagedByDeviceType");
      	req.addArgument("userid", userID);
      	req.addArgument("oid", oid);

       	RpcResponse rsp = req.invoke();
       	log.info("RpcInvoker | isManagedByDeviceType |end " + (System.currentTimeMillis() - t));
       	RpcMessage msg = rsp.getMessage();
       	return msg.getBoolean("hasRight");
	}
	
	 /**
     * Finds the id of the supergroup
     * @return supergroupID
     * @throws Exception
     */
    public int getSuperGroupID() throws Exception {
        long t = System.currentTimeMillis();
        log.info("RpcInvoker | getSuperGroupID |start");
        RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.getSuperGroupID");

        RpcResponse rsp = req.invoke();
        log.info("RpcInvoker | getSuperGroupID |end " + (System.currentTimeMillis() - t));
        RpcMessage msg = rsp.getMessage();
        // The id comes from the supergroupid field as a plain int.
        return msg.getInt("supergroupid");
    }
    
    /**
     * Finds all usernames and id for non administrators
     * @return Map<userID,userName> 
     * @throws Exception
     */
    public Map<Integer,String> getAllUserNameAndIDOfNotAdminGroup() throws Exception
    {
        long t = System.currentTimeMillis();
        log.info("RpcInvoker | getAllUserNameAndIDOfNotAdminGroup |start");
        RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.getAllUserNameAndIDOfNotAdminGroup");

        RpcResponse rsp = req.invoke();
        log.info("RpcInvoker | getAllUserNameAndIDOfNotAdminGroup |end " + (System.currentTimeMillis() - t));
        
        RpcMessage msg = rsp.getMessage();
        // The two arrays are paired by index, so usernameArray must be at least as long as
        // useridArray; a repeated user id keeps the last name.
        int[] useridArray = msg.getIntArray("useridArray");
        String[] usernameArray = msg.getStringArray("usernameArray");
        
        Map<Integer,String> map = new HashMap<Integer,String>();
        for ( int i=0; i<useridArray.length; i++ ) 
        {
            map.put(useridArray[i], usernameArray[i]);
        }
        
        return map;
    }
    
    public int[] getDefaultGroupIDs() throws Exception
    {
    	long t = System.currentTimeMillis();
        log.info("RpcInvoker | getDefaultGroupIDs |start");
        // Returns the id array from defaultgroupids as sent.
        RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.getDefaultGroupIDs");

        RpcResponse rsp = req.invoke();
        log.info("RpcInvoker | getDefaultGroupIDs |end " + (System.currentTimeMillis() - t));
       
        RpcMessage msg = rsp.getMessage();
        return msg.getIntArray("defaultgroupids");
    }
    
    /**
     * Gets the operation command codes
     * @throws Exception
     */
    public int[] getOperationCommand() throws Exception
    {
    	long t = System.currentTimeMillis();
        log.info("RpcInvoker | getOperationCommand |start");
        // Returns the command codes from operationCommandArray as sent.
        RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.getOperationCommand");

        RpcResponse rsp = req.invoke();
        log.info("RpcInvoker | getOperationCommand |end " + (System.currentTimeMillis() - t));
       
        RpcMessage msg = rsp.getMessage();
        return msg.getIntArray("operationCommandArray");
    }

    public boolean isU2000Mode() throws Exception{
        long t = System.currentTimeMillis();
        log.info("RpcInvoker | isU2000Mode |start");
        RpcRequest req = getRpcRequest("sm.ds.msgadp.utilservice.isU2000Mode");

        RpcResponse rsp = req.invoke();
        log.info("RpcInvoker | isU2000Mode |end " + (System.currentTimeMillis() - t));
       
        // The answer is read from a boolean field named like the method.
        return rsp.getMessage().getBoolean("isU2000Mode");
    }
    
    /**
     * Gets the object types of the given NE type
     */
    public int[] getObjectType(int neType) throws Exception{
        long t = System.currentTimeMillis();
        log.info("start");
        
        RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.getObjectType");
        // The NE type goes under the argument name neType and the object types come back as an int
        // array.
        req.addArgument("neType", neType);

        RpcResponse rsp = req.invoke();
        log.info("end "+(System.currentTimeMillis()-t));
        return rsp.getMessage().getIntArray("objecttype");
    }
    
	
	public int getAllDomainDevSetId() throws Exception{
		long t = System.currentTimeMillis();
		log.info("start");
		
		RpcRequest req = getRpcRequest("sm.ds.msgadp.utilservice.getAllDomainDevSetId");

		RpcResponse rsp = req.invoke();
		log.info("end "+(System.currentTimeMillis()-t));
		// Returns the single id from the id field.
		return rsp.getMessage().getInt("id");
	}
	
	/**
	 * Names of the four response fields that getDefaultDevSetOprSets reads.
	 */
	private static String ALL_OBJECT_SET_KEY = "allObjectSet_id";
	private static String ALL_DOMAIN_SET_KEY = "allDomainDevSet_id";
	private static String ALL_OBJECT_OPR_SET_KEY = "allObjectOprSet_id";
	private static String ALL_APP_OPR_SET_KEY= "allAppOprSet_id";
	
	public int[] getDefaultDevSetOprSets() throws Exception{
		RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.getDefaultDevSetOprSets");
		RpcResponse rsp = req.invoke();
		// Fixed positions: 0 the all-object set, 1 the all-domain device set, 2 the all-object
		// operation set and 3 the all-application operation set.
		int[] result = new int[4];
		RpcMessage rpcMsg = rsp.getMessage();
		result[0] = rpcMsg.getInt(ALL_OBJECT_SET_KEY);
		result[1] = rpcMsg.getInt(ALL_DOMAIN_SET_KEY);
		result[2] = rpcMsg.getInt(ALL_OBJECT_OPR_SET_KEY);
		result[3] = rpcMsg.getInt(ALL_APP_OPR_SET_KEY);
		return result;
	}
	
	/**
	 * Loads the device sets of a user
	 * @param devset_subset_rel filled with the device set id and the ids of its subsets
	 * @param devset_memb filled with the device set id and its members
	 * @throws Exception
	 */
	public void loadDeviceSetsByUser(int userid, 
			Map<Integer, Set<Integer>> devset_subset_rel,
			Map<Integer, Set<String>> devset_memb
			) throws Exception{
        // Fills the two maps the caller passes in rather than returning new ones; the maps are not
        // cleared first, so existing ids are replaced and other entries stay.
        RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.loadDeviceSetsByUser");
        req.addArgument("userid", userid);
        
        log.info("loadDeviceSetsByUser start...");
        long t0 = System.currentTimeMillis();
        RpcResponse rsp = req.invoke();
        DataTable membTable = rsp.getMessage().getTable("members");
        // Each members row stores its device set id with a new set of member strings; a null array
        // stores an empty set.
        for(DataRecord rec : membTable){
            String[] members = rec.getStringArray("members");
            Set<String> membSet = new HashSet<String>();
            if (members != null) {
            	for(String m : members){
                    membSet.add(m);
                }
            } else {
                log.info("com.beldatra.external.dsf.base.rpc.DataRecord.getStringArray(...) return null ");
            }
            devset_memb.put(rec.getInt("id"), membSet);
        }
        DataTable relTable = rsp.getMessage().getTable("rel");
        // Each rel row maps a device set id to the set of its subset ids.
        for(DataRecord rec : relTable){
        	int[] subIdArray = rec.getIntArray("subids");
        	Set<Integer> subIds = new HashSet<Integer>();
        	for(int id : subIdArray){
        		subIds.add(id);
        	}
            devset_subset_rel.put(rec.getInt("id"), subIds);
        }
        log.info("loadDeviceSetsByUser end. cost:"+(System.currentTimeMillis()-t0));
    }
	
    /**
     * Loads the operation sets of a user
     * @param oprset_subset_rel filled with the operation set id and the id set of its subsets
     * @param oprset_memb filled with the rights of each operation set and subset
     * @throws Exception
     */
	public void getOprSetMembersByUser(int userid,
			Map<Integer, Set<Integer>> oprset_subset_rel,
			Map<Integer, Map<String, TypeRight>> oprset_memb 
			) throws Exception{
        // Fills oprset_subset_rel from the relations table first and then fills oprset_memb from
        // per-set tables in the same response.
        RpcRequest req = getRpcRequest("sm.ds.msgadp.rightservice.getOprSetMembersByUser");
        req.addArgument("userid", userid);
        
        log.info("getOprSetMembersByUser start....");
        long t0 = System.currentTimeMillis();
        RpcResponse rsp = req.invoke();
        RpcMessage msg = rsp.getMessage();
        
        DataTable relTable = msg.getTable("relations");
        if(relTable != null){
        	Set<Integer> subIds = null;
        	// One row per (set id, subset id). Rows (12,15), (12,16) and (20,0) give 12 -> {15,16}
        	// and 20 -> {}.
        	for(DataRecord rec : relTable){
        		int id = rec.getInt("id");
        		// Existing entries in the caller's map are extended, not replaced.
        		subIds = oprset_subset_rel.get(id);
        		if(subIds == null){
        			subIds = new HashSet<Integer>();
        			oprset_subset_rel.put(id, subIds);
        		}
        		
        		int subid = rec.getInt("subid");
        		// Subset id 0 only registers the set, with no subset added.
        		if(subid == 0){
        			continue;
        		}
        		subIds.add(subid);
        	}
        } 
        DataTable rightOfOprSetTable = null;
        // Covers every entry in the map, including any the caller put in before the call, not only
        // those from this response.
        Set<Map.Entry<Integer,Set<Integer>>> entrySet = oprset_subset_rel.entrySet();
        for(Map.Entry<Integer,Set<Integer>> en : entrySet){
        	int oprSetId = en.getKey();
        	// The rights of each set sit in a response table named by the set's decimal id, such
        	// as "12". A missing table gives that set an empty rights map.
        	rightOfOprSetTable = msg.getTable(String.valueOf(oprSetId));
            oprset_memb.put(oprSetId, parseRightsFromTable(rightOfOprSetTable));
            
            // Subsets get their own entries as well. A subset shared by several sets is parsed
            // again for each, and the last parse is kept.
            for(int subid : en.getValue()){
            	rightOfOprSetTable = msg.getTable(String.valueOf(subid));
                oprset_memb.put(subid, parseRightsFromTable(rightOfOprSetTable));
            }
        }
        
        log.info("getOprSetMembersByUser end. cost:"+(System.currentTimeMillis()-t0));
	}

	/**
	 * According to the CMD get the log type information.
	 * @param cmdCode
	 * @return log type information, or null on failure
	 */
	public String[] getLogTypeInfo(int iMainType,int iSubType,int cmdCode){
		RpcRequest req;
        try {
            req = RpcNaming.createRequest("sm.ds.msgadp.utilservice.getLogTypeInfo");
            req.addArgument("maintype", iMainType);
    		req.addArgument("subtype", iSubType);
            req.addArgument("cmdcode", cmdCode);
            
            RpcResponse rsp = req.invoke();
            RpcMessage msg = rsp.getMessage();
            return msg.getStringArray("logTypeInfo");
        }
        catch (Exception e) {
            log.warn(e.getMessage(), e);
        }
        return null;
	}
	
    /**
     * Collects the user ids linked to a command id into a set, dropping duplicates.
     */
    public Set<Integer> getUserListByCmd(int cmdID) throws Exception {
        RpcRequest req = getRpcRequest("sm.ds.msgadp.utilservice.getUserListByCmd");
        req.addArgument("cmdID", cmdID);
        
        RpcResponse rsp  = req.invoke();
        RpcMessage msg = rsp.getMessage();
        DataTable table = msg.getTable("userIds");
        // A null or empty table returns the shared immutable empty set, so callers must not add to
        // the result in that case.
        if(table == null || table.size() == 0){
            return Collections.<Integer>emptySet();
        }
        
        Set<Integer> result = new HashSet<Integer>();
        for(DataRecord rec : table){
            result.add(rec.getInt("id"));
        }
        
        return result;
    }
}
