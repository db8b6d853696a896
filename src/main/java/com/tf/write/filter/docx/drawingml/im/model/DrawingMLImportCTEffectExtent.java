package com.tf.write.filter.docx.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;

/**
 * This class represents DrawingML extent effect class in OOXML Spec.
 */
public class DrawingMLImportCTEffectExtent extends DrawingMLObject {
	// class fields
	private DrawingMLSTCoordinate l = null;
	private DrawingMLSTCoordinate t = null;
	private DrawingMLSTCoordinate r = null;
	private DrawingMLSTCoordinate b = null;

	// constructor
	public DrawingMLImportCTEffectExtent() {
	}

	// getter and setter
	public void setB(DrawingMLSTCoordinate b) {
		// These values are only stored. The class has no getters, and both setEffectExtent methods
		// in the anchor and inline models ignore their argument.
		this.b = b;
	}

	public void setL(DrawingMLSTCoordinate l) {
		this.l = l;
	}

	public void setR(DrawingMLSTCoordinate r) {
		this.r = r;
	}

	public void setT(DrawingMLSTCoordinate t) {
		this.t = t;
	}
}
