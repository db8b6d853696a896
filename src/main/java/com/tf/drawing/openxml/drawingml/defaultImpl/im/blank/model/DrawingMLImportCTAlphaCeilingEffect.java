package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaCeilingEffect;

/**
 * Blank Inner model object to be bound to DrawingML
 * 
 */
public class DrawingMLImportCTAlphaCeilingEffect extends DrawingMLImportObject implements
		IDrawingMLImportCTAlphaCeilingEffect {

	/**
	 * Constructs this model object with the specified factory and DrawingML
	 * linker.
	 * 
	 * @param factory
	 *            DrawingML object factory
	 * @param linker
	 *            DrawingML object linker
	 */
	public DrawingMLImportCTAlphaCeilingEffect(IDrawingMLImportObjectFactory factory,
			IDrawingMLImportObjectLinker linker) {
		// This class declares no members beyond the constructor, so all of its behaviour comes
		// from the base class. It holds only what the base keeps from the factory and linker.
		super(factory, linker);
	}
}
