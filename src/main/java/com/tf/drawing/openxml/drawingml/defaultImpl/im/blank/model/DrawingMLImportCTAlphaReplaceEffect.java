package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaReplaceEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;

/**
 * Blank Inner model object to be bound to DrawingML
 * 
 */
public class DrawingMLImportCTAlphaReplaceEffect extends DrawingMLImportObject implements
		IDrawingMLImportCTAlphaReplaceEffect {

	/**
	 * Constructs this model object with the specified factory and DrawingML
	 * linker.
	 * 
	 * @param factory
	 *            DrawingML object factory
	 * @param linker
	 *            DrawingML object linker
	 */
	public DrawingMLImportCTAlphaReplaceEffect(IDrawingMLImportObjectFactory factory,
			IDrawingMLImportObjectLinker linker) {
		// This constructor passes the factory and linker to the base class and adds no fields.
		// setA never reads its argument, so a null or any percentage is accepted and discarded. No
		// alpha value is kept for later reads.
		super(factory, linker);
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaReplaceEffect
	 * #setA
	 * (com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage
	 * )
	 */
	@Override
	public void setA(DrawingMLSTPositiveFixedPercentage v) {
		// DO NOTHING
	}
}
