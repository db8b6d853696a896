/*
 * Fill-properties holder with no setters of its own; its protected constructor hands a null
 * factory and linker to the superclass and creates no model object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillProperties;

public class DrawingMLImportCTFillProperties extends
		DrawingMLImportThemeObject<DrawingMLCTFillProperties> implements
		IDrawingMLImportCTFillProperties {
	protected DrawingMLImportCTFillProperties() {
		super(null, null);
	}

}
