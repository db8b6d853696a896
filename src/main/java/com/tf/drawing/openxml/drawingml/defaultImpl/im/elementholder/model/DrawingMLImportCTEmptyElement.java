/*
 * Empty-element holder with no setters; its protected constructor passes null for both factory and
 * linker and creates no model object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTEmptyElement;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEmptyElement;

public class DrawingMLImportCTEmptyElement extends
		DrawingMLImportThemeObject<DrawingMLCTEmptyElement> implements
		IDrawingMLImportCTEmptyElement {
	protected DrawingMLImportCTEmptyElement() {
		super(null, null);
	}

}
