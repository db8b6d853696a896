/*
 * Holds a wp:posOffset value in EMUs, kept boxed so that "unset" stays distinguishable.
 */
package com.tf.write.filter.docx.drawingml.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLObject;

/**
 * An absolute position offset (wp:posOffset) in EMUs.
 */
public class DrawingMLSTPositionOffset extends DrawingMLObject{
	/**
	 * Null until setValue is called, which getValue reports as no offset.
	 */
	private Integer value = null;

	public Integer getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = Integer.valueOf(value);
	}
}
