/*
 * Import object for a fixed percentage whose setVal ignores the value it receives, so the
 * percentage read from the document goes nowhere and no state is kept.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFixedPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedPercentage;

/**
 * <p>Blank Implementation for the IDrawingMLImportCTFixedPercentage. <p>
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFixedPercentage
 */
public class DrawingMLImportCTFixedPercentage extends DrawingMLImportObject implements IDrawingMLImportCTFixedPercentage {

	/**
	 * Only passes the factory and linker on to the superclass; no other setup takes place.
	 */
	public DrawingMLImportCTFixedPercentage(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFixedPercentage#setVal(com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedPercentage)
	 */
	public void setVal(DrawingMLSTFixedPercentage val) {

	}
}
