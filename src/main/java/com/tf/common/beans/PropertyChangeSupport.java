package com.tf.common.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a bean's property change listeners and tells them of changes (the contract of
 * java.beans.PropertyChangeSupport). No event goes out when the old and new values are equal and not null.
 */
public class PropertyChangeSupport {

	private final Object source;
	private final List<PropertyChangeListener> listeners = new ArrayList<PropertyChangeListener>();

	public PropertyChangeSupport(Object sourceBean) {
		if (sourceBean == null) {
			throw new NullPointerException();
		}
		this.source = sourceBean;
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	/**
	 * Removes one registration of the listener.
	 */
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
		listeners.remove(listener);
	}

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		if (oldValue == null || newValue == null || !oldValue.equals(newValue)) {
			firePropertyChange(new PropertyChangeEvent(source, propertyName, oldValue, newValue));
		}
	}

	/**
	 * Tells each listener, in the order they were added, of the event; listeners may add or remove listeners
	 * meanwhile, which takes effect from the next event.
	 */
	public void firePropertyChange(PropertyChangeEvent event) {
		Object oldValue = event.getOldValue();
		Object newValue = event.getNewValue();
		if (oldValue != null && newValue != null && oldValue.equals(newValue)) {
			return;
		}
		PropertyChangeListener[] targets;
		synchronized (this) {
			targets = listeners.toArray(new PropertyChangeListener[listeners.size()]);
		}
		for (PropertyChangeListener listener : targets) {
			listener.propertyChange(event);
		}
	}
}
