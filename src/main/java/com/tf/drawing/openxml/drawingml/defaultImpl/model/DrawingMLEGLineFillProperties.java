package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * EG_LineFillProperties of DrawingML: the one fill of a line, a no, solid, gradient or pattern
 * fill.
 */
public class DrawingMLEGLineFillProperties extends DrawingMLObject {

	private DrawingMLObject object = null;

	/** @return the fill chosen last, or null */
	public DrawingMLObject getObject() {
		return object;
	}

	public void setNoFill(DrawingMLCTNoFillProperties noFill) {
		this.object = noFill;
	}

	public void setSolidFill(DrawingMLCTSolidColorFillProperties solidFill) {
		this.object = solidFill;
	}

	public void setGradFill(DrawingMLCTGradientFillProperties gradFill) {
		this.object = gradFill;
	}

	public void setPattFill(DrawingMLCTPatternFillProperties pattFill) {
		this.object = pattFill;
	}
}
