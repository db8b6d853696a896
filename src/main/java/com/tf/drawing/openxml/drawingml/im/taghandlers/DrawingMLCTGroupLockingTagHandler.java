/*
 * Declares a handler typed for group-locking model objects. Its only constructor is protected and
 * passes a null factory to the superclass, and the class adds no parsing of its own.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGroupLocking;

/**
 * <complexType name="CT_GroupLocking">
 * <a:cNvGrpSpPr> 
 * </a:cNvGrpSpPr>
 */
public class DrawingMLCTGroupLockingTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTGroupLocking> {

	protected DrawingMLCTGroupLockingTagHandler() {
		super(null);
	}


}
