/*
 * Receives one piece of a text run, a line break, a field or a regular run, through three setters.
 * Each body is empty, so no run content is kept.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRegularTextRun;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextField;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextLineBreak;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextRun;

public class DrawingMLImportEGTextRun extends DrawingMLImportObject implements IDrawingMLImportEGTextRun {

	/**
	 * Passes both collaborators to the parent.
	 */
	public DrawingMLImportEGTextRun(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
	}

	/**
	 * Line breaks here, and fields and regular runs in the next two setters, are accepted and
	 * dropped regardless of value, including null.
	 */
	@Override
	public void setBr(IDrawingMLImportCTTextLineBreak br) {
		
	}

	@Override
	public void setFld(IDrawingMLImportCTTextField fld) {
		
	}

	@Override
	public void setR(IDrawingMLImportCTRegularTextRun r) {
		
	}

}
