/*
 * Import object for a geometry rectangle whose setL, setT, setR and setB each discard the
 * adjustable coordinate passed in, so no edge of the rectangle is recorded. No state is kept, so
 * the four setters can be called in any order, any number of times, or with null, with no effect
 * on the object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomRect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;

/**
 * <p>Blank Implementation for the IDrawingMLImportCTGeomRect. <p>
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomRect
 */
public class DrawingMLImportCTGeomRect extends DrawingMLImportObject implements IDrawingMLImportCTGeomRect {

	/**
	 * Constructor 
	 * @param importObjectFactory import object factory
	 * @param objectLinker import object linker
	 */
	public DrawingMLImportCTGeomRect(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		// Only passes the factory and linker to the superclass; none of the four setters reads
		// them.
		super(importObjectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomRect#setB(com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate)
	 */
	public void setB(DrawingMLSTAdjCoordinate b) {
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomRect#setL(com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate)
	 */
	public void setL(DrawingMLSTAdjCoordinate l) {
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomRect#setR(com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate)
	 */
	public void setR(DrawingMLSTAdjCoordinate r) {
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomRect#setT(com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate)
	 */
	public void setT(DrawingMLSTAdjCoordinate t) {

	}
}
