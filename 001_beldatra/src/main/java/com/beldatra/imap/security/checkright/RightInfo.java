/*
 * Carries one permission request as public strings: an object class type, a class name, an object
 * DN and an operation. A numeric type ID string is derived from the type: "2" for APPLICATION and
 * "1" for anything else. It is set whenever the four-argument constructor or setObjectClassType
 * runs, and otherwise on first read.
 */
package com.beldatra.imap.security.checkright;

/**
 * <p>Description: 权限信息</p>
 */
public class RightInfo
{
    public static final String MANAGED_OBJECT = "MANAGED_OBJECT";
    private static final String MANAGED_OBJECT_TYPE = "1";
    public static final String APPLICATION = "APPLICATION";
    private static final String APPLICATION_TYPE = "2";
    private String objectClassTypeID = "";
    public String objectClassType = ""; // MANAGED_OBJECT && DIRECTORY的权限， 查看对应设备/目录的权限
                             // APPLICATION的权限， 查看对应模块的权限
    public String objectClassName = ""; // 模块名或设备/目录的dn
    public String objectID = ""; // 设备/目录的dn
    public String operation = ""; // 权限类型

    public RightInfo()
    {
        objectClassType = "";
        objectClassName = "";
        objectID = "";
        operation = "";
    }
    public RightInfo(String _objectClassType, String _objectClassName,
        String _objectID, String _operation)
    {
        objectClassType = _objectClassType;
        objectClassName = _objectClassName;
        objectID = _objectID;
        operation = _operation;
        setObjectClassTypeID();
    }
    public static int getObjectClassTypeID(String _type){
        // Unlike the instance ID, this maps only the two known names, to 1 and 2, and any other
        // string to -1; _type must be non-null because equals is called on it.
        return _type.equals(MANAGED_OBJECT)?1:_type.equals(APPLICATION)?2:-1;
    }
    public String getObjectClassName()
    {
        return objectClassName;
    }
    public void setObjectClassName(String objectClassName)
    {
        this.objectClassName = objectClassName;
    }
    public String getObjectClassType()
    {
        return objectClassType;
    }
    public void setObjectClassType(String objectClassType)
    {
        this.objectClassType = objectClassType;
        setObjectClassTypeID();
    }
    public String getObjectID()
    {
        return objectID;
    }
    public void setObjectID(String objectID)
    {
        this.objectID = objectID;
    }
    public String getOperation()
    {
        return operation;
    }
    public void setOperation(String operation)
    {
        this.operation = operation;
    }
    public String getObjectClassTypeID()
    {
        // The no-argument constructor never derives the ID, so an empty value means it has not
        // been computed yet.
        if ("".equals(objectClassTypeID))
        {
            setObjectClassTypeID();
        }
        return objectClassTypeID;
    }
    private void setObjectClassTypeID()
    {
        // An empty or unknown type falls through to "1", so this path never yields the -1 of the
        // static variant.
        if (APPLICATION.equals(objectClassType))
        {
            objectClassTypeID = APPLICATION_TYPE;
        }
        else
        {
            objectClassTypeID = MANAGED_OBJECT_TYPE;
        }
    }
}
