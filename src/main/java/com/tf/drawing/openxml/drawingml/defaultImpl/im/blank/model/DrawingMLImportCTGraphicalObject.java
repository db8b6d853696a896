/*
 * Import object for a graphical object whose setGraphicData ignores the data object it receives,
 * so nothing beneath the graphic is kept or linked from here.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObjectData;

/**
 * <p>Blank Implementation for the IDrawingMLImportCTGraphicalObject. <p>
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObject
 */
public class DrawingMLImportCTGraphicalObject extends DrawingMLImportObject implements IDrawingMLImportCTGraphicalObject {

	/**
	 * Constructor 
	 * @param importObjectFactory import object factory
	 * @param objectLinker import object linker
	 */
	public DrawingMLImportCTGraphicalObject(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		// Passes the factory and linker to the superclass; setGraphicData never uses them, so the
		// data object is not merged through the linker.
		super(importObjectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObject#setGraphicData
	 */
	public void setGraphicData(IDrawingMLImportCTGraphicalObjectData graphicData) {
	}
}
