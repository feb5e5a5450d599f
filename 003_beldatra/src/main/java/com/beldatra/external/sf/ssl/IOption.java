package com.beldatra.external.sf.ssl;

/**
 * The SSL options of a connection (see com.beldatra.imap.ssl.Option).
 */
public interface IOption {
}
