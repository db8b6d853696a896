package com.tf.cvcalc.base;

import com.tf.common.beans.PropertyChangeEvent;

public class CVEvent extends PropertyChangeEvent {

	public CVEvent(Object __source, String __pName, Object __oldValue,
			Object __newValue) {
		super(__source, __pName, __oldValue, __newValue);
	}

	/**
	 * Return a String describing the value of this object
	 */
	public String toString() {
		// Only the source and property name are printed; old and new values are left out.
		String sStr = "[source = " + source + "]";
		sStr += "[pName = " + getPropertyName() + "]";

		return sStr;
	}

}
