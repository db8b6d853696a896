/*
 * Blank import target for a three-dimensional vector: it takes the dx, dy and dz coordinates
 * through its setters and keeps none of them, holding no state beyond what the superclass
 * constructor receives.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTVector3D;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;

/**
 * 3D Vector
 */
public class DrawingMLImportCTVector3D extends DrawingMLImportObject implements
		IDrawingMLImportCTVector3D {

	/**
	 * Passes the factory and linker straight to the superclass; no other setup is done.
	 */
	public DrawingMLImportCTVector3D(IDrawingMLImportObjectFactory objectFactory,
			IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}

	@Override
	public void setDx(DrawingMLSTCoordinate value) {
		
	}
	
	@Override
	public void setDy(DrawingMLSTCoordinate value) {
		
	}
	
	@Override
	public void setDz(DrawingMLSTCoordinate value) {
		
	}
	
}
