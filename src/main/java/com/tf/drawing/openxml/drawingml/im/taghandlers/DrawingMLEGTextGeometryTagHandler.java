/*
 * Typed container handler for text geometry that adds nothing to its base class.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextGeometry;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

public class DrawingMLEGTextGeometryTagHandler
		extends
		DrawingMLElementContainerTagHandler<IDrawingMLImportEGTextGeometry> {

	/**
	 * Passes null in place of a factory. Being protected, it can be called only from subclasses or
	 * from this package.
	 */
	protected DrawingMLEGTextGeometryTagHandler() {
		super(null);
	}

}
