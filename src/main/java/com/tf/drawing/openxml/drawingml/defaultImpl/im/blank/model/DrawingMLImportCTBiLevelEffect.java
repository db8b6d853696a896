package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBiLevelEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;

/**
 * Blank Inner model object to be bound to DrawingML
 * 
 */
public class DrawingMLImportCTBiLevelEffect extends DrawingMLImportObject implements IDrawingMLImportCTBiLevelEffect {

	/**
	 * Constructs this model object with the specified factory and DrawingML
	 * linker.
	 * 
	 * @param factory
	 *            DrawingML object factory
	 * @param linker
	 *            DrawingML object linker
	 */
	public DrawingMLImportCTBiLevelEffect(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		// This constructor passes the factory and linker to the base class, and the class declares
		// no fields. setThresh ignores its argument, so a null or any percentage is accepted and
		// discarded. Repeated calls change nothing observable here.
		super(factory, linker);
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBiLevelEffect
	 * #setThresh
	 * (com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage
	 * )
	 */
	public void setThresh(DrawingMLSTPositiveFixedPercentage v) {
		// DO NOTHING
	}
}
