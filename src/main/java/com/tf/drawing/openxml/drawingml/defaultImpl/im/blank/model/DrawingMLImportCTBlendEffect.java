package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlendEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlendMode;

/**
 * Blank Inner model object to be bound to DrawingML
 * 
 */
public class DrawingMLImportCTBlendEffect extends DrawingMLImportObject implements IDrawingMLImportCTBlendEffect {

	/**
	 * Constructs this model object with the specified factory and DrawingML
	 * linker.
	 * 
	 * @param factory
	 *            DrawingML object factory
	 * @param linker
	 *            DrawingML object linker
	 */
	public DrawingMLImportCTBlendEffect(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		// Only the factory and linker go to the base class, and this class stores nothing further.
		// setBlend and setCont both discard their argument without reading it. Either may receive
		// null or be called in any order or more than once, and neither a blend mode nor a
		// container is kept.
		super(factory, linker);
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlendEffect
	 * #setBlend
	 * (com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlendMode)
	 */
	public void setBlend(DrawingMLSTBlendMode v) {
		// DO NOTHING
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlendEffect
	 * #setCont
	 * (com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer
	 * )
	 */
	public void setCont(IDrawingMLImportCTEffectContainer v) {
		// DO NOTHING
	}

}
