/*
 * Collects one piece of paragraph content during DrawingML import: a line break, a field or a
 * regular run. The constructor creates an empty DrawingMLEGTextRun model. Each setter forwards its
 * parsed child to the object linker with this holder and a null third argument.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGTextRun;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRegularTextRun;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextField;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextLineBreak;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextRun;

/**
 * EG_TextRun (Text Run Choice)
 * 
 */
public class DrawingMLImportEGTextRun extends DrawingMLImportThemeObject<DrawingMLEGTextRun> implements
		IDrawingMLImportEGTextRun {

	public DrawingMLImportEGTextRun(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
		// The model object is assigned here so that it exists before any setter merges into this
		// holder.
		implObject = new DrawingMLEGTextRun();
	}

	/**
	 * A line break is merged like any other run child, even though it typically carries no text.
	 */
	@Override
	public void setBr(IDrawingMLImportCTTextLineBreak br) {
		getObjectLinker().mergeProperties(this, br, null);
	}

	/**
	 * The field child is forwarded whole; any field type or text inside it is handled by the
	 * linker.
	 */
	@Override
	public void setFld(IDrawingMLImportCTTextField fld) {
		getObjectLinker().mergeProperties(this, fld, null);
	}

	/**
	 * The regular run, carrying text and its properties, goes through the same single merge call
	 * as the other two choices.
	 */
	@Override
	public void setR(IDrawingMLImportCTRegularTextRun r) {
		getObjectLinker().mergeProperties(this, r, null);
	}

}
