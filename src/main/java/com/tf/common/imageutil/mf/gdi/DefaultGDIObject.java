package com.tf.common.imageutil.mf.gdi;

import com.tf.common.imageutil.mf.data.MFColor;

/**
 * A placeholder object (a palette or an unsupported brush) that holds a slot of the object table
 * and changes nothing when selected.
 */
public class DefaultGDIObject implements GDIObject {

	@Override
	public Object clone() {
		return new DefaultGDIObject();
	}

	public MFColor getColor() {
		return MFColor.black;
	}

	public double getSize() {
		return 0;
	}

	public void setSelectedBy(DrawingCanvas dc, GDIState state) {
	}
}
