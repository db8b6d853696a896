package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaInverseEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

/**
 * Blank Inner model object to be bound to DrawingML
 * 
 */
public class DrawingMLImportCTAlphaInverseEffect extends DrawingMLImportObject implements
		IDrawingMLImportCTAlphaInverseEffect {

	/**
	 * Constructs this model object with the specified factory and DrawingML
	 * linker.
	 * 
	 * @param factory
	 *            DrawingML object factory
	 * @param linker
	 *            DrawingML object linker
	 */
	public DrawingMLImportCTAlphaInverseEffect(IDrawingMLImportObjectFactory factory,
			IDrawingMLImportObjectLinker linker) {
		// The base class gets the factory and linker, and no fields are added here.
		// setEGColorChoice never reads its argument, so any color choice, including null, is
		// accepted and discarded. Repeated calls leave nothing stored.
		super(factory, linker);
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaInverseEffect
	 * #setEGColorChoice
	 * (com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice
	 * )
	 */
	@Override
	public void setEGColorChoice(IDrawingMLImportEGColorChoice v) {
		// DO NOTHING
	}
}
