package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;

/**
 * Blank Inner model object to be bound to DrawingML
 * 
 */
public class DrawingMLImportCTAdjPoint2D extends DrawingMLImportObject implements IDrawingMLImportCTAdjPoint2D {

	/**
	 * Constructs this model object with the specified factory and DrawingML
	 * linker.
	 * 
	 * @param factory
	 *            DrawingML object factory
	 * @param linker
	 *            DrawingML object linker
	 */
	public DrawingMLImportCTAdjPoint2D(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
		// Only the factory and linker go to the base class, and this class keeps no state of its
		// own. setX and setY drop their argument without reading it, so a null coordinate is
		// accepted, and repeated or reordered calls leave the object unchanged.
		super(factory, linker);
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D
	 * #setX(com.tf.drawing.openxml.drawingml.simpletypes
	 * .DrawingMLSTAdjCoordinate)
	 */
	@Override
	public void setX(DrawingMLSTAdjCoordinate value) {
		// DO NOTHING
	}

	/*
	 * @see
	 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D
	 * #setY(com.tf.drawing.openxml.drawingml.simpletypes
	 * .DrawingMLSTAdjCoordinate)
	 */
	@Override
	public void setY(DrawingMLSTAdjCoordinate value) {
		// DO NOTHING
	}

}
