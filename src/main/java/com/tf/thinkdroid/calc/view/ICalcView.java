/*
 * Common type for calc views that receive the sheet's property-change events.
 */
package com.tf.thinkdroid.calc.view;

import com.tf.common.beans.PropertyChangeListener;

public interface ICalcView extends PropertyChangeListener {
}
