/*
 * Import object for graphical object data: addObject ignores each child import object and setUri
 * ignores the uri string. Neither the child objects nor the uri is kept, and null or repeated
 * calls change nothing.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObjectData;

/**
 * <p>Blank Implementation for the IDrawingMLImportCTGraphicalObjectData. <p>
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObjectData
 */
public class DrawingMLImportCTGraphicalObjectData extends DrawingMLImportObject implements IDrawingMLImportCTGraphicalObjectData {

	/**
	 * Constructor 
	 * @param importObjectFactory import object factory
	 * @param objectLinker import object linker
	 */
	public DrawingMLImportCTGraphicalObjectData(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		// Only forwards the factory and linker to the superclass; addObject never passes children
		// to the linker.
		super(importObjectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObjectData#addObject(com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject)
	 */
	public void addObject(IDrawingMLImportObject obj) {
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObjectData#setUri
	 */
	public void setUri(String uri) {
	}
}
