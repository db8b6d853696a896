/*
 * Receives the two positive percentages of a dash stop through setD and setSp during DrawingML
 * import and discards both, so the stop keeps no dash or space value.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDashStop;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;

/**
 * With no fields, any sequence of setD and setSp calls, with any values or null, leaves the object
 * in the same state it had after construction.
 */
public class DrawingMLImportCTDashStop extends DrawingMLImportObject implements	IDrawingMLImportCTDashStop {

	public DrawingMLImportCTDashStop(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDashStop#setD(com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage)
	 */
	@Override
	public void setD(DrawingMLSTPositivePercentage value) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDashStop#setSp(com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage)
	 */
	@Override
	public void setSp(DrawingMLSTPositivePercentage value) {
		// ignore
	}

}
