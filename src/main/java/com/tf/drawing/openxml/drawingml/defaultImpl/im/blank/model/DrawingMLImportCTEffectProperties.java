/*
 * Offers no members of its own beyond a protected constructor.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectProperties;

public class DrawingMLImportCTEffectProperties extends DrawingMLImportObject implements	IDrawingMLImportCTEffectProperties {

	/**
	 * Protected, so only subclasses or code in this package can create one.
	 */
	protected DrawingMLImportCTEffectProperties() {
		// Hands null for both the factory and the linker to the superclass.
		super(null, null);
	}

}
