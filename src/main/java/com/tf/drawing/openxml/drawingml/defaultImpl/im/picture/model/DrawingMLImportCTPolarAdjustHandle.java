/*
 * Reuses the element-holder polar adjust handle unchanged and adds
 * IDrawingMLAdjustHandleGenerator, so the picture model can use it as an adjust-handle generator.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;

public class DrawingMLImportCTPolarAdjustHandle extends com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPolarAdjustHandle implements IDrawingMLAdjustHandleGenerator {

	/**
	 * Takes the general factory interface, not the picture factory, and passes both arguments
	 * straight to the superclass.
	 */
	public DrawingMLImportCTPolarAdjustHandle(IDrawingMLImportObjectFactory importObjectFactory,
			IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);		
	}
}
