/*
 * Import object for one gradient stop whose setPos discards the position and whose
 * setEGColorChoice discards the color, so a stop carries no data of its own. The gradient stop
 * list also ignores the stops it receives, so no stop position or color is kept along this path.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;

/**
 * <p>Blank Implementation for the IDrawingMLImportCTGradientStop. <p>
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStop
 */
public class DrawingMLImportCTGradientStop extends DrawingMLImportObject implements IDrawingMLImportCTGradientStop {

	/**
	 * Passes the factory and linker to the superclass; neither setter uses them.
	 */
	public DrawingMLImportCTGradientStop(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStop#setEGColorChoice(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice)
	 */
	public void setEGColorChoice(IDrawingMLImportEGColorChoice egColorChoice) {

	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStop#setPos(com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage)
	 */
	public void setPos(DrawingMLSTPositiveFixedPercentage pos) {

	}
}
