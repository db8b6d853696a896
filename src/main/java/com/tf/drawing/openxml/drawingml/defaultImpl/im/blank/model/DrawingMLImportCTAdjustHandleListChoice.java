package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleListChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPolarAdjustHandle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTXYAdjustHandle;

/**
 * Blank Inner model object to be bound to DrawingML
 * 
 */
public class DrawingMLImportCTAdjustHandleListChoice extends DrawingMLImportObject implements
		IDrawingMLImportCTAdjustHandleListChoice {

	/**
	 * Constructs this model object with the specified factory and DrawingML
	 * linker.
	 * 
	 * @param factory
	 *            DrawingML object factory
	 * @param linker
	 *            DrawingML object linker
	 */
	public DrawingMLImportCTAdjustHandleListChoice(IDrawingMLImportObjectFactory factory,
			IDrawingMLImportObjectLinker linker) {
		// The base class gets the factory and linker, and this object holds no fields of its own.
		// setAhPolar and setAhXY both ignore their argument, so neither handle kind is kept.
		// Setting both, either, or null is equally accepted and changes nothing observable here.
		super(factory, linker);
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleListChoice
	 * #setAhPolar(com.tf.drawing.openxml.drawingml.im.model.
	 * IDrawingMLImportCTPolarAdjustHandle)
	 */
	@Override
	public void setAhPolar(IDrawingMLImportCTPolarAdjustHandle v) {
		// DO NOTHING
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleListChoice
	 * #setAhXY(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTXYAdjustHandle
	 * )
	 */
	@Override
	public void setAhXY(IDrawingMLImportCTXYAdjustHandle v) {
		// DO NOTHING
	}
}
