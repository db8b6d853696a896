package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleListChoice;

/**
 * Blank Inner model object to be bound to DrawingML
 * 
 */
public class DrawingMLImportCTAdjustHandleList extends DrawingMLImportObject implements
		IDrawingMLImportCTAdjustHandleList {

	/**
	 * Constructs this model object with the specified factory and DrawingML
	 * linker.
	 * 
	 * @param factory
	 *            DrawingML object factory
	 * @param linker
	 *            DrawingML object linker
	 */
	public DrawingMLImportCTAdjustHandleList(IDrawingMLImportObjectFactory factory,
			IDrawingMLImportObjectLinker linker) {
		// The base class receives the factory and linker, and nothing else is stored here.
		// addCTAdjustHandleListChoice discards every choice passed in, so no list builds up.
		// Duplicates, nulls and any number of calls all leave the object unchanged.
		super(factory, linker);
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleList
	 * #addCTAdjustHandleListChoice(com.tf.drawing.openxml.drawingml.im.model.
	 * IDrawingMLImportCTAdjustHandleListChoice)
	 */
	@Override
	public void addCTAdjustHandleListChoice(IDrawingMLImportCTAdjustHandleListChoice v) {
		// DO NOTHING
	}
}
