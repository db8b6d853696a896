/*
 * Blank import target for fill mode properties: the stretch and tile setters each receive an
 * already built properties object and discard it, so no choice between stretching and tiling is
 * recorded, and calling both leaves the object unchanged.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStretchInfoProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTileInfoProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillModeProperties;

/**
 * Fill Mode Properties
 */
public class DrawingMLImportEGFillModeProperties extends DrawingMLImportObject 
	implements IDrawingMLImportEGFillModeProperties {
	
	/**
	 * Passes the factory and linker to the superclass; nothing else is set up.
	 */
	public DrawingMLImportEGFillModeProperties(IDrawingMLImportObjectFactory objectFactory,
			IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}
	
	@Override
	public void setStretch(IDrawingMLImportCTStretchInfoProperties value) {
		
	}
	
	@Override
	public void setTile(IDrawingMLImportCTTileInfoProperties value) {
		
	}
}
