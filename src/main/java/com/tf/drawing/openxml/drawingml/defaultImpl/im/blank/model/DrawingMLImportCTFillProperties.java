/*
 * Import object for fill properties with no members; the protected constructor gives the
 * superclass neither a factory nor a linker, and only subclasses or package code can call it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillProperties;

/**
 * <p>Blank Implementation for the IDrawingMLImportCTFillProperties. <p>
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillProperties
 */
public class DrawingMLImportCTFillProperties extends DrawingMLImportObject implements IDrawingMLImportCTFillProperties {

	protected DrawingMLImportCTFillProperties() {
		super(null, null);
	}

}
