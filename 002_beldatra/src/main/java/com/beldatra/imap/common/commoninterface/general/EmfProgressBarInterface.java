package com.beldatra.imap.common.commoninterface.general;

/**
 * A panel that shows the progress of a task on the server.
 */
public interface EmfProgressBarInterface
{
}
