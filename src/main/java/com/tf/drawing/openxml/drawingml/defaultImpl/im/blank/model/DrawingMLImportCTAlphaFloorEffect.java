package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaFloorEffect;

/**
 * Blank Inner model object to be bound to DrawingML
 * 
 */
public class DrawingMLImportCTAlphaFloorEffect extends DrawingMLImportObject implements
		IDrawingMLImportCTAlphaFloorEffect {

	/**
	 * Constructs this model object with the specified factory and DrawingML
	 * linker.
	 * 
	 * @param factory
	 *            DrawingML object factory
	 * @param linker
	 *            DrawingML object linker
	 */
	public DrawingMLImportCTAlphaFloorEffect(IDrawingMLImportObjectFactory factory,
			IDrawingMLImportObjectLinker linker) {
		// No members are declared beyond the constructor, so every behaviour of this object comes
		// from the base class. It holds only what the base keeps from the factory and linker
		// passed here.
		super(factory, linker);
	}
}
