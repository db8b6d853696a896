package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaModulateEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer;

/**
 * Blank Inner model object to be bound to DrawingML
 * 
 */
public class DrawingMLImportCTAlphaModulateEffect extends DrawingMLImportObject implements
		IDrawingMLImportCTAlphaModulateEffect {

	/**
	 * Constructs this model object with the specified factory and DrawingML
	 * linker.
	 * 
	 * @param factory
	 *            DrawingML object factory
	 * @param linker
	 *            DrawingML object linker
	 */
	public DrawingMLImportCTAlphaModulateEffect(IDrawingMLImportObjectFactory factory,
			IDrawingMLImportObjectLinker linker) {
		// The base class receives the factory and linker, and this class stores nothing else.
		// setCont ignores the container passed in without touching it, so null is accepted and no
		// child effects stay attached to this object.
		super(factory, linker);
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaModulateEffect
	 * #setCont
	 * (com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer
	 * )
	 */
	@Override
	public void setCont(IDrawingMLImportCTEffectContainer v) {
		// DO NOTHING
	}
}
