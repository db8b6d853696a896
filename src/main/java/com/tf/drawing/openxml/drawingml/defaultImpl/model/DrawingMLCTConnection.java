/*
 * Holds a connection's element id and its index, each null until its setter runs; Integer rather
 * than int lets a null idx mark an unset attribute.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTDrawingElementId;

/**
 * CT_Connection of DrawingML.
 */
public class DrawingMLCTConnection extends DrawingMLObject {

	private DrawingMLSTDrawingElementId id = null;

	public DrawingMLSTDrawingElementId getId() {
		return id;
	}

	public void setId(DrawingMLSTDrawingElementId id) {
		this.id = id;
	}

	private Integer idx = null;

	public Integer getIdx() {
		return idx;
	}

	public void setIdx(Integer idx) {
		this.idx = idx;
	}
}
