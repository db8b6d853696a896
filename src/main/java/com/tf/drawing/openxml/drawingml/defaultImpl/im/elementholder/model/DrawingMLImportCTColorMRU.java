/*
 * Holder for the ColorMRU type with no setters and only a protected constructor, usable from
 * subclasses or this package.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorMRU;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorMRU;

public class DrawingMLImportCTColorMRU extends DrawingMLImportThemeObject<DrawingMLCTColorMRU>
		implements IDrawingMLImportCTColorMRU {

	/* constructors */
	protected DrawingMLImportCTColorMRU() {
		// Both superclass arguments are null, and no model object is assigned in this constructor.
		super(null, null);
	}

}
