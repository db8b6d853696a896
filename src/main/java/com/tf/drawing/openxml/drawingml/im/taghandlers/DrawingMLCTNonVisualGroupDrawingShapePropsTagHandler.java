/*
 * Declares a handler typed to the non-visual group shape properties model with no overrides; its
 * protected constructor passes a null factory to the superclass.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualGroupDrawingShapeProps;

public class DrawingMLCTNonVisualGroupDrawingShapePropsTagHandler
						extends DrawingMLTagHandler<IDrawingMLImportCTNonVisualGroupDrawingShapeProps> {

	protected DrawingMLCTNonVisualGroupDrawingShapePropsTagHandler() {
		super(null);
	}

}
