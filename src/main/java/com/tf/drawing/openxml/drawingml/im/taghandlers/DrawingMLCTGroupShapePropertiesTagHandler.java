/*
 * Declares a handler typed for group-shape-property model objects. Its only constructor is
 * protected and passes a null factory to the superclass, and the class adds no parsing of its own.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGroupShapeProperties;

/**
 * <complexType name="CT_GroupShapeProperties">
 */
public class DrawingMLCTGroupShapePropertiesTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTGroupShapeProperties> {

	protected DrawingMLCTGroupShapePropertiesTagHandler() {
		super(null);
	}

}
