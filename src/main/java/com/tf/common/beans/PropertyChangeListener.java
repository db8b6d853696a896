package com.tf.common.beans;

import java.util.EventListener;

/**
 * Hears property changes (the contract of java.beans.PropertyChangeListener).
 */
public interface PropertyChangeListener extends EventListener {

	void propertyChange(PropertyChangeEvent evt);
}
