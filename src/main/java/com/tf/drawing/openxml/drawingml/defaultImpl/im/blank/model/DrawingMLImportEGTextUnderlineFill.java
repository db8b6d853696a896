/*
 * Takes an underline's fill, either a wrapped fill group or a choice to follow the text fill,
 * through two setters that keep nothing.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineFillFollowText;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineFillGroupWrapper;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextUnderlineFill;

public class DrawingMLImportEGTextUnderlineFill extends DrawingMLImportObject implements IDrawingMLImportEGTextUnderlineFill {

	/**
	 * Passes factory and linker to the parent.
	 */
	public DrawingMLImportEGTextUnderlineFill(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
	}

	/**
	 * The wrapped fill is dropped, and so is the follow-text choice below, so the object carries
	 * no underline fill after either call.
	 */
	@Override
	public void setUFill(IDrawingMLImportCTTextUnderlineFillGroupWrapper uFill) {
		
	}

	@Override
	public void setUFillTx(IDrawingMLImportCTTextUnderlineFillFollowText uFillTx) {
		
	}

}
