/*
 * An immutable event holding the source, the property name and the old and new values.
 * PropertyChangeSupport builds one for each change and passes that same object to every listener.
 */
package com.tf.common.beans;

import java.util.EventObject;

/**
 * Tells that a property of the source changed (the contract of java.beans.PropertyChangeEvent).
 */
public class PropertyChangeEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Any of the three may be null; PropertyChangeSupport sends the event whenever either value is
	 * null.
	 */
	private final String propertyName;
	private final Object oldValue;
	private final Object newValue;

	public PropertyChangeEvent(Object source, String propertyName, Object oldValue, Object newValue) {
		super(source);
		this.propertyName = propertyName;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public Object getOldValue() {
		return oldValue;
	}

	public Object getNewValue() {
		return newValue;
	}
}
