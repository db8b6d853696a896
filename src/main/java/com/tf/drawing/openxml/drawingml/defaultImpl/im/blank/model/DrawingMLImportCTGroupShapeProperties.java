/*
 * Supplies a group shape properties object for DrawingML import with no members beyond a protected
 * no-argument constructor, so only subclasses or same-package code can create it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGroupShapeProperties;

public class DrawingMLImportCTGroupShapeProperties extends DrawingMLImportObject implements
		IDrawingMLImportCTGroupShapeProperties {
	/**
	 * Creates an instance without factory or linker.
	 */
	protected DrawingMLImportCTGroupShapeProperties() {
		super(null, null);
	}
}
