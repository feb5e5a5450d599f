/*
 * Registers product license interfaces with the license manager module. Each one is wrapped in an
 * AdpLicenseInterfaceImpl, and the wrapper is remembered per product interface, so repeat
 * registrations are skipped and unregistering passes the same wrapper back. The class also holds
 * three display flags for the license view.
 */
package com.beldatra.imap.security.data;

import com.beldatra.external.sm.adapter.message.LicenseInterface;
import com.beldatra.iview.framework.modulemanagement.ModuleManager;
import com.beldatra.lm.client.LicenseManager;

import java.util.HashMap;
import java.util.Map;

public class EmfSecurityLicenseManager
{
    //是否显示LicenseConsume列,默认显示
    private boolean m_isShowLicenseConsume = true;

    //是否显示LicenseProduct列，默认不显示
    private boolean m_isShowLicenseProduct = false;

    //是否是更新License更新状态
    private boolean m_notifyUpdateLicense = false; //默认不更新
    /**
     * Maps each product interface to the wrapper actually registered for it. Lookups use the
     * product interface's own equals and hashCode.
     */
    private Map<LicenseInterface, AdpLicenseInterfaceImpl> m_licenseInterfaceMap =
            new HashMap<LicenseInterface, AdpLicenseInterfaceImpl>();

    public void setLicenseConsumeColumnVisible(boolean isVisible)
    {
        m_isShowLicenseConsume = isVisible;
    }

    public boolean isLicenseConsumeColumnVisible()
    {
        return m_isShowLicenseConsume;
    }

    public void setLicenseProductNameVisible(boolean isVisible)
    {
        m_isShowLicenseProduct = isVisible;
    }

    public boolean isLicenseProductNameVisible()
    {
        return m_isShowLicenseProduct;
    }

    public void setNotifyUpdateLicense(boolean isNotify)
    {
        m_notifyUpdateLicense = isNotify;
    }

    public boolean isNotifyUpdateLicense()
    {
        return m_notifyUpdateLicense;
    }

    /**
     * 注册产品的License接口到emf中
     */
    public boolean registerLicense(ModuleManager moduleMgr, LicenseInterface licenseIntance)
    {
        // The license module is looked up by the LicenseManager module name on every call.
        LicenseManager lm = (LicenseManager) (Object) moduleMgr.getLocalModule(LicenseManager.getLicenseModuleName());
        //注册
        if (null != licenseIntance)
        {
            if (m_licenseInterfaceMap.containsKey(licenseIntance))
            {
                // An interface that is already registered reports success without being registered
                // again.
                return true;
            }
            else
            {
                //创建对应的适配类
                AdpLicenseInterfaceImpl adpLicenseInterfaceImpl = new AdpLicenseInterfaceImpl(licenseIntance);
                //注册适配类，目的是为了转换接口，加载真正实现的License
                boolean bRegistered = lm.registerLicense(adpLicenseInterfaceImpl);
                if (bRegistered)
                {
                    // The wrapper is recorded only when registration succeeds, so a failed
                    // interface can be registered again later.
                    m_licenseInterfaceMap.put(licenseIntance, adpLicenseInterfaceImpl);
                }
                return bRegistered;
            }
        }
        else
        {
            return false;
        }
    }

    public boolean unRegisterLicense(ModuleManager moduleMgr, LicenseInterface licenseIntance)
    {
        LicenseManager lm = (LicenseManager) (Object) moduleMgr.getLocalModule(LicenseManager.getLicenseModuleName());
        if (null != licenseIntance)
        {
            // The mapping is dropped before unregistering, so it is gone even if unRegisterLicense
            // then returns false.
            AdpLicenseInterfaceImpl adpLicenseInterfaceImpl = m_licenseInterfaceMap.remove(licenseIntance);
            return lm.unRegisterLicense(adpLicenseInterfaceImpl);
        }
        else
        {
            return false;
        }
    }

    /**
     * 清理Map
     */
    public void clear()
    {
        if (m_licenseInterfaceMap != null)
        {
            // Only the local mapping is dropped; nothing is unregistered from the license manager.
            m_licenseInterfaceMap.clear();
        }
    }
}
