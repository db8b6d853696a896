/*
 * Blank import target for shape geometry: the custom and preset geometry setters both receive a
 * built geometry object and discard it, so this class records neither kind of geometry.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomGeometry2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetGeometry2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGGeometry;

/**
 * Geometry
 */
public class DrawingMLImportEGGeometry extends DrawingMLImportObject 
	implements IDrawingMLImportEGGeometry {
	
	/**
	 * Only forwards the factory and linker to the superclass.
	 */
	public DrawingMLImportEGGeometry(IDrawingMLImportObjectFactory objectFactory,
			IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}
	
	@Override
	public void setCustGeom(IDrawingMLImportCTCustomGeometry2D value) {
		
	}
	
	@Override
	public void setPrstGeom(IDrawingMLImportCTPresetGeometry2D value) {
		
	}
}
