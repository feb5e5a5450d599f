package com.beldatra.external.general.adapter.message;

import java.util.EventObject;

/**
 * A dump setting value changed; tells whether the Apply button is to be enabled.
 */
public class ParamModifyEvent extends EventObject
{
    private static final long serialVersionUID = 1L;

    private boolean bApplyBtnEnable;

    public ParamModifyEvent(Object source, boolean bApplyBtnEnable)
    {
        super(source);
        this.bApplyBtnEnable = bApplyBtnEnable;
    }

    public boolean getApplyBtnEnable()
    {
        return bApplyBtnEnable;
    }
}
