/*
 * Declares one method for passing a property change event on.
 */
package com.tf.thinkdroid.calc;

import com.tf.common.beans.PropertyChangeEvent;

public interface IEventNotifier {
	public void fireEvent(PropertyChangeEvent evt);
}
