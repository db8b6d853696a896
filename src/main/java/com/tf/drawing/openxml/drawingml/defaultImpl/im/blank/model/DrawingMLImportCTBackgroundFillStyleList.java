package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBackgroundFillStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;

/**
 * Blank Inner model object to be bound to DrawingML
 * 
 */
public class DrawingMLImportCTBackgroundFillStyleList extends DrawingMLImportObject implements
		IDrawingMLImportCTBackgroundFillStyleList {

	/**
	 * Constructs this model object with the specified factory and DrawingML
	 * linker.
	 * 
	 * @param factory
	 *            DrawingML object factory
	 * @param linker
	 *            DrawingML object linker
	 */
	public DrawingMLImportCTBackgroundFillStyleList(IDrawingMLImportObjectFactory factory,
			IDrawingMLImportObjectLinker linker) {
		// Only the factory and linker reach the base class, and this class adds no state.
		// addEGFillProperties drops each fill passed in without reading it, so no list builds up.
		// Duplicates, nulls and any number of calls leave the object as it was constructed.
		super(factory, linker);
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBackgroundFillStyleList
	 * #addEGFillProperties
	 * (com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties
	 * )
	 */
	@Override
	public void addEGFillProperties(IDrawingMLImportEGFillProperties v) {
		// DO NOTHING
	}
}
