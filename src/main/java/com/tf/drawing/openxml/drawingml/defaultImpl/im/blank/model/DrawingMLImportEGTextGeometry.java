/*
 * Holds no fields or methods of its own beyond a constructor.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextGeometry;

/**
 * this class is an implement of IDrawingMLImportEGTextGeometry.
 * 
 */
public class DrawingMLImportEGTextGeometry extends DrawingMLImportObject implements IDrawingMLImportEGTextGeometry {
	
	/**
	 * Protected, so only subclasses or same-package code can build one; it gives the parent null
	 * for both factory and linker.
	 */
	protected DrawingMLImportEGTextGeometry() {
		super(null, null);
	}
}
