/*
 * Import object with no members of its own; its only constructor gives the superclass no factory
 * and no linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEmptyElement;

/**
 * <p>Blank Implementation for the IDrawingMLImportCTEmptyElement. <p>
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEmptyElement
 */
public class DrawingMLImportCTEmptyElement extends DrawingMLImportObject
	implements IDrawingMLImportCTEmptyElement {

	/**
	 * Protected, so only subclasses and code in this package can create instances.
	 */
	protected DrawingMLImportCTEmptyElement() {
		super(null, null);
	}

}
