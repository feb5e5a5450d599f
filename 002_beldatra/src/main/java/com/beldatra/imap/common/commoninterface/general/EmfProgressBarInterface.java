package com.beldatra.imap.common.commoninterface.general;

import com.beldatra.iview.communicate.CommService;

/**
 * A panel that shows the progress of a task on the server.
 */
public interface EmfProgressBarInterface
{
    void setProgressBarVisible(boolean bVisible);

    /** 0 to 100. */
    void setProgressPercent(int iPercent);

    /** Starts listening for the task's progress reports on the comm service. */
    void registerDumpProgressTask(CommService comm);

    void unregisterDumpProgressTask(CommService comm);
}
