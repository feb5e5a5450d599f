/*
 * Relays per-key colour support switches to listeners: setShowSpecifyColor fires a property change
 * named by the colour key, and listeners added through addChangedDate on the one shared instance
 * receive it.
 */
package com.beldatra.imap.general;

import com.beldatra.external.common.adapter.message.util.CommonLogger;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class GeneralSeverityHandler {
	private static GeneralSeverityHandler instance = new GeneralSeverityHandler();

	/**
	 * This class is used for monitoring exception colour whether or not support
	 */
	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(
			this);

	private GeneralSeverityHandler() {
	}

	/**
	 * @return the sole instance
	 */
	public static GeneralSeverityHandler getInstance() {
		return instance;
	}

	public void setShowSpecifyColor(String colorkey, boolean supportFlag) {
		// A null key is logged and dropped, so no listener is notified.
		if (colorkey == null) {
			CommonLogger.debug("The specify colorKey is null!");
			return;
		}
		// The old value is always the opposite of the new one, so PropertyChangeSupport never
		// skips the event, even when the same flag is set twice.
		propertyChangeSupport.firePropertyChange(colorkey, !supportFlag,
				supportFlag);
	}

	/**
	 * @param listener
	 */
	public void addChangedDate(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * @param listener
	 */
	public void removeChangedDate(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

}
