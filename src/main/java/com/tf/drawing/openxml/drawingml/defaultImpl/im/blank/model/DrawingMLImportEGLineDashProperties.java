/*
 * Accepts a line's dash setting, either a custom dash stop list or a preset dash, through two
 * setters that keep no state and call nothing. The object holds only the factory and linker it
 * passes to its parent.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDashStopList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetLineDashProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGLineDashProperties;

public class DrawingMLImportEGLineDashProperties extends DrawingMLImportObject implements IDrawingMLImportEGLineDashProperties {

	/**
	 * Hands the factory and linker straight to the parent constructor; this class adds no fields
	 * of its own.
	 */
	public DrawingMLImportEGLineDashProperties(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
	}

	/**
	 * Drops the custom dash stop list, and the preset dash in the next setter is dropped the same
	 * way, so the object is unchanged after either call.
	 */
	@Override
	public void setCustDash(IDrawingMLImportCTDashStopList custDash) {
		
	}

	@Override
	public void setPrstDash(IDrawingMLImportCTPresetLineDashProperties prstDash) {
		
	}

}
