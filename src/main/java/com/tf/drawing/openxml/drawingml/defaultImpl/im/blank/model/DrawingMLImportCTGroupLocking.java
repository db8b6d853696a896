/*
 * Supplies a group locking object for DrawingML import with no members beyond a protected
 * no-argument constructor, so only subclasses or code in this package can create one.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGroupLocking;

public class DrawingMLImportCTGroupLocking extends DrawingMLImportObject implements IDrawingMLImportCTGroupLocking {

	/**
	 * Creates an instance without factory or linker.
	 */
	protected DrawingMLImportCTGroupLocking() {
		super(null, null);
	}

}
