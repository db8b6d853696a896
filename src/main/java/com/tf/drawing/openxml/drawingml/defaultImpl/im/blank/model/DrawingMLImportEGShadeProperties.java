/*
 * Takes a gradient's shading mode, linear or path, through two setters with empty bodies. Neither
 * records which mode was given, so setting both leaves nothing to compare or resolve.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLinearShadeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPathShadeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGShadeProperties;

public class DrawingMLImportEGShadeProperties extends DrawingMLImportObject implements IDrawingMLImportEGShadeProperties {

	/**
	 * Delegates all construction to the parent.
	 */
	public DrawingMLImportEGShadeProperties(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
	}

	/**
	 * Linear shading here, and path shading in the next setter, have no effect on this object.
	 */
	@Override
	public void setLin(IDrawingMLImportCTLinearShadeProperties lin) {
		
	}

	@Override
	public void setPath(IDrawingMLImportCTPathShadeProperties path) {
		
	}

}
