/*
 * Blank import target for an XY adjust handle. Every setter, whether for the guide references, the
 * X and Y limits or the position point, accepts its value and returns without storing it, so an
 * object of this type carries nothing besides what its superclass constructor holds.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTXYAdjustHandle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGeomGuideName;

/**
 * XY Adjust Handle
 */
public class DrawingMLImportCTXYAdjustHandle extends DrawingMLImportObject implements
		IDrawingMLImportCTXYAdjustHandle {

	/**
	 * Only forwards the factory and linker to the superclass.
	 */
	public DrawingMLImportCTXYAdjustHandle(IDrawingMLImportObjectFactory objectFactory,
			IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}

	@Override
	public void setGdRefX(DrawingMLSTGeomGuideName value) {
		
	}
	
	@Override
	public void setGdRefY(DrawingMLSTGeomGuideName value) {
		
	}
	
	@Override
	public void setMaxX(DrawingMLSTAdjCoordinate value) {
		
	}
	
	@Override
	public void setMaxY(DrawingMLSTAdjCoordinate value) {
		
	}
	
	@Override
	public void setMinX(DrawingMLSTAdjCoordinate value) {
		
	}
	
	@Override
	public void setMinY(DrawingMLSTAdjCoordinate value) {
		
	}

	/**
	 * The position arrives as an already built point object rather than a simple-type value like
	 * the other setters take, yet it is dropped the same way.
	 */
	@Override
	public void setPos(IDrawingMLImportCTAdjPoint2D value) {
		
	}
}
