/*
 * Effect-properties holder with no setters and no model object of its own; its only constructor is
 * protected and passes null for both the factory and the linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTEffectProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectProperties;

public class DrawingMLImportCTEffectProperties extends
		DrawingMLImportThemeObject<DrawingMLCTEffectProperties> implements
		IDrawingMLImportCTEffectProperties {
	protected DrawingMLImportCTEffectProperties() {
		super(null, null);
	}

}
