package com.beldatra.external.general.adapter.message;

import java.awt.Container;
import java.util.Vector;

/**
 * A dump setting page that another module registers with the general module.
 */
public interface EmfDumpSettingInterface
{
    Container initContainer();

    void addDumpSetListener(EmfDumpSetListener l);

    void removeDumpSetListener(EmfDumpSetListener l);

    int actived();

    int deactived();

    String getTitle();

    boolean isModify();

    int saveCondition();

    int restore();

    /** Rows of error details; null or empty when all files were deleted. */
    Vector delAllDumpFile();

    int dispose();
}
