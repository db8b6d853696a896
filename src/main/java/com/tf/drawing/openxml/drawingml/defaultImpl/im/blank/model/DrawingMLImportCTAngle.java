package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;

/**
 * Blank Inner model object to be bound to DrawingML
 * 
 */
public class DrawingMLImportCTAngle extends DrawingMLImportObject implements IDrawingMLImportCTAngle {

	/**
	 * Constructs this model object with the specified factory and DrawingML
	 * linker.
	 * 
	 * @param factory
	 *            DrawingML object factory
	 * @param linker
	 *            DrawingML object linker
	 */
	public DrawingMLImportCTAngle(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {

		// Only the factory and linker go to the base class, and this class holds no field of its
		// own. setVal ignores the angle without reading it, so null is accepted and repeated calls
		// change nothing.
		super(factory, linker);
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAngle#setVal
	 * (com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle)
	 */
	public void setVal(DrawingMLSTAngle value) {

		// DO NOTHING
	}
}
