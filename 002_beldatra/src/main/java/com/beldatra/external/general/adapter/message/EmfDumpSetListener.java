package com.beldatra.external.general.adapter.message;

/**
 * Told when a value of a dump setting panel changes.
 */
public interface EmfDumpSetListener
{
    void valueChanged(ParamModifyEvent e);
}
