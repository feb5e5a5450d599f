package com.beldatra.external.sm.util;

import com.beldatra.iview.util.log.IviewLogger;

import java.util.Map;

/**
 * This class is the Rpc Invoker class.
 * 
 */
public class RpcInvoker {
    
    private static IviewLogger log = TraceProxy.getLogger(RpcInvoker.class);
    
    /**
     * The singleton is created eagerly and holds no state; every call forwards to the static
     * methods of ExternalMethodInvoker.
     */
    private static RpcInvoker instance = new RpcInvoker();
    
    /**
     * get a instance of this class.
     * 
     * @return RpcInvoker
     */
    public static RpcInvoker getInstance() {
        return instance; 
    }
    
    /**
     * Get all the users UserName and UserID, which the users not in the SystemAdminGroup.
     * 
     * @return Map<Integer,String>,the key is UserID,the value is the UserName.
     * @throws Exception
     *             exception
     */
    public Map<Integer, String> getAllUserNameAndIDOfNotAdminGroup() throws Exception {
        // Returns null when no IExternalMethod is registered.
        return ExternalMethodInvoker.getAllUserNameAndIDOfNotAdminGroup();
    }
    

    public String getCmdName(int CmdCode){
        // Returns "" when no IExternalMethod is registered.
        return ExternalMethodInvoker.getCmdName(CmdCode); 
    }

    
    public String getCmdNameEx(int iMainType, int iSubType, int CmdCode){
        // Returns "" when no IExternalMethod is registered.
        return ExternalMethodInvoker.getCmdNameEx(iMainType, iSubType, CmdCode);
    }

}
