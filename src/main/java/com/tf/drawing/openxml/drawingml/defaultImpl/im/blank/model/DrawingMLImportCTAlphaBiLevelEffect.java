package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaBiLevelEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;

/**
 * Blank Inner model object to be bound to DrawingML
 * 
 */
public class DrawingMLImportCTAlphaBiLevelEffect extends DrawingMLImportObject implements
		IDrawingMLImportCTAlphaBiLevelEffect {

	/**
	 * Constructs this model object with the specified factory and DrawingML
	 * linker.
	 * 
	 * @param factory
	 *            DrawingML object factory
	 * @param linker
	 *            DrawingML object linker
	 */
	public DrawingMLImportCTAlphaBiLevelEffect(IDrawingMLImportObjectFactory factory,
			IDrawingMLImportObjectLinker linker) {
		// The base class receives the factory and linker, and this class adds no fields. setThresh
		// never reads its argument, so a null threshold or any percentage value is accepted and
		// discarded. Later calls leave nothing behind for a reader to pick up.
		super(factory, linker);
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaBiLevelEffect
	 * #setThresh
	 * (com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage
	 * )
	 */
	@Override
	public void setThresh(DrawingMLSTPositiveFixedPercentage v) {
		// DO NOTHING
	}
}
