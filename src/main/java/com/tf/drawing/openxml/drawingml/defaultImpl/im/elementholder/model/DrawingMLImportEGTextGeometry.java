/*
 * Text geometry holder with no children of its own; it neither creates a model object nor calls
 * the linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGTextGeometry;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextGeometry;

/**
 * egTextGeometry (ELEMENT_HOLDER)<br>
 *   
 */
public class DrawingMLImportEGTextGeometry extends DrawingMLImportThemeObject<DrawingMLEGTextGeometry> 
                                           implements IDrawingMLImportEGTextGeometry{

	/**
	 * Protected, so only subclasses or same-package code create it. It passes null for both
	 * factory and linker and does not assign implObject.
	 */
	protected DrawingMLImportEGTextGeometry() {
		super(null, null);
	}

}
