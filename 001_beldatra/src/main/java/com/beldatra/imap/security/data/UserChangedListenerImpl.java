/*
 * Keeps a list of product listeners without duplicates and, when users are deleted, sends each
 * listener a delete UserEvent that carries the deleted user ids.
 */
package com.beldatra.imap.security.data;

import com.beldatra.external.sm.adapter.message.IUserChangeListener;
import com.beldatra.external.sm.adapter.message.UserEvent;
import com.beldatra.sm.client.base.adapt.IUserChangedListener;

import java.util.ArrayList;
import java.util.List;

public class UserChangedListenerImpl implements IUserChangedListener
{
    //产品侧注册的监听接口list
    private List<IUserChangeListener> productListenerList = new ArrayList<IUserChangeListener>();

    public void addUserChangedListener(IUserChangeListener listener)
    {
        // contains relies on the listener's equals, so adding an equal listener again is ignored.
        if (!productListenerList.contains(listener))
        {
            productListenerList.add(listener);
        }
    }

    public void removeUserChangedListener(IUserChangeListener listener)
    {
        if (productListenerList.contains(listener))
        {
            productListenerList.remove(listener);
        }
    }

    public void removeAllListener()
    {
        productListenerList.clear();
    }


    public void notifyDeleteUsers(List<Integer> userIDs)
    {
        // Each listener gets its own new UserEvent, but all of them share the same userIDs list
        // instance.
        for (IUserChangeListener listener : productListenerList)
        {
            // 0x0001代表si_userEvent_delete
            listener.processUserChangeEvent(new UserEvent(0x0001, userIDs));
        }
    }
}
