/*
 * Marker type for the color MRU on import, with no setters or state of its own.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorMRU;

public class DrawingMLImportCTColorMRU extends DrawingMLImportObject implements
		IDrawingMLImportCTColorMRU {

	/**
	 * Protected constructor that hands a null factory and a null linker to the superclass.
	 */
	protected DrawingMLImportCTColorMRU() {
		super(null, null);
	}
}
