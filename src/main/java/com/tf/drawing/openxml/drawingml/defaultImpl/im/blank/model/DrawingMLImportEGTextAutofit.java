/*
 * Takes a text body's autofit choice, none, normal or shape, through three setters whose bodies
 * are empty. Because nothing is stored, the last setter called does not win over the others, and
 * all three leave the object as constructed.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextNoAutofit;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextNormalAutofit;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextShapeAutofit;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextAutofit;

public class DrawingMLImportEGTextAutofit extends DrawingMLImportObject implements IDrawingMLImportEGTextAutofit {

	/**
	 * Hands factory and linker to the parent.
	 */
	public DrawingMLImportEGTextAutofit(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		super(factory, linker);
	}

	/**
	 * No-autofit here, and normal autofit and shape autofit below, each discard their argument.
	 */
	@Override
	public void setNoAutofit(IDrawingMLImportCTTextNoAutofit noAutofit) {
		
	}

	@Override
	public void setNormAutofit(IDrawingMLImportCTTextNormalAutofit normAutofit) {
		
	}

	@Override
	public void setSpAutoFit(IDrawingMLImportCTTextShapeAutofit spAutoFit) {
		
	}

}
