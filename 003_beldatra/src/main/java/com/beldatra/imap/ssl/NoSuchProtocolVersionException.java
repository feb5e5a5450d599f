package com.beldatra.imap.ssl;

/**
 * A <tt>NoSuchProtocolVersionException</tt> is thrown when a particular SSL/TLS
 * protocol version is requested but is not available in the environment.
 *
 */
public class NoSuchProtocolVersionException extends Exception {

    public NoSuchProtocolVersionException() {
	super();
    }

  /**
	 * @param message
	 */
  public NoSuchProtocolVersionException(String message) {
	super(message);
  }

  /**
	 * @param message
	 * @param cause
	 */
  public NoSuchProtocolVersionException(String message, Throwable cause) {
	super(message, cause);
  }
}
