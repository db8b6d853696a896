/*
 * A PropertyChangeListener subtype that adds no methods of its own.
 */
package com.tf.cvcalc.base;

import com.tf.common.beans.PropertyChangeListener;

public interface CVEventListener extends PropertyChangeListener{

}
