package com.beldatra.external.general.adapter.message;

import java.awt.Container;
import java.util.Vector;

/**
 * A manual dump page that another module registers with the general module.
 */
public interface EmfManualDumpPanelInterface
{
    Container initContainer();

    int actived();

    int deactived();

    String getTitle();

    int restore();

    /** Rows of error details; null or empty when all files were deleted. */
    Vector delAllDumpFile();

    int dispose();
}
