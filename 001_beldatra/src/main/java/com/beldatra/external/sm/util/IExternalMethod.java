package com.beldatra.external.sm.util;

import java.util.Map;

/**
 * This interface is used to define the some invoked method, implement this interface, and used with
 * the Manager class, then will can invoke the implement class in this interface.
 * 
 */
public interface IExternalMethod {

    /**
     * get ErrorInfo From ErrorCode.
     * 
     * @param errCode
     *            ErrorCode.
     * @return String ErrorInfo.
     */
    public String getErrorinfoFromErrorCode(String errCode);

    /**
     * get ErrorInfo From ErrorCode.
     * 
     * @param lErrorCode
     *            long ErrorCode.
     * @return String ErrorInfo.
     */
    public String getErrorinfoFromErrorCode(long lErrorCode);

    /**
     * Get operation name.
     * 
     * @param CmdCode
     *            int
     * @return the operation name
     */
    public String getCmdName(int CmdCode);

    /**
     * get operation name, when using this method ,need using the interface IServiceRegister.
     * 
     * @param iMainType
     *            the main type
     * @param iSubType
     *            the sub type
     * @param CmdCode
     *            the operation name of this CmdCode
     * @return the operation name
     */
    public String getCmdNameEx(int iMainType, int iSubType, int CmdCode);

    /**
     * Get all the users UserName and UserID, which the users not in the SystemAdminGroup.
     * 
     * @return Map<Integer,String>,the key is UserID,the value is the UserName.
     * @throws Exception
     */
    public Map<Integer, String> getAllUserNameAndIDOfNotAdminGroup() throws Exception;
}
