/*
 * Blank import target for a colour choice. Each of the six setters, one per colour model (HSL,
 * preset, scheme, scRGB, sRGB, system), receives a built colour object and discards it. No field
 * is written, so calling several setters on one object, or none at all, leaves it in the same
 * state.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHslColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSRgbColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScRgbColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSchemeColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSystemColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

/**
 * Color Choice
 */
public class DrawingMLImportEGColorChoice extends DrawingMLImportObject 
	implements IDrawingMLImportEGColorChoice {
	
	/**
	 * Hands both collaborators to the superclass without further setup.
	 */
	public DrawingMLImportEGColorChoice(IDrawingMLImportObjectFactory objectFactory,
			IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}
	
	@Override
	public void setHslClr(IDrawingMLImportCTHslColor value) {
		
	}
	
	@Override
	public void setPrstClr(IDrawingMLImportCTPresetColor value) {
		
	}
	
	@Override
	public void setSchemeClr(IDrawingMLImportCTSchemeColor value) {
		
	}
	
	@Override
	public void setScrgbClr(IDrawingMLImportCTScRgbColor value) {
		
	}
	
	/**
	 * sRGB colours are ignored here just like the rest; nothing reaches the object linker.
	 */
	@Override
	public void setSrgbClr(IDrawingMLImportCTSRgbColor value) {
		
	}
	
	@Override
	public void setSysClr(IDrawingMLImportCTSystemColor value) {
		
	}
}
