/*
 * Import object for a geometry guide list whose addGd ignores each guide it is given, so nothing
 * is collected however many guides are added.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuide;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuideList;

/**
 * <p>Blank Implementation for the IDrawingMLImportCTGeomGuideList. <p>
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuideList
 */
public class DrawingMLImportCTGeomGuideList extends DrawingMLImportObject implements IDrawingMLImportCTGeomGuideList {

	/**
	 * Constructor 
	 * @param importObjectFactory import object factory
	 * @param objectLinker import object linker
	 */
	public DrawingMLImportCTGeomGuideList(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		// Forwards the factory and linker to the superclass; addGd never uses them.
		super(importObjectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuideList#addGd(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomGuide)
	 */
	public void addGd(IDrawingMLImportCTGeomGuide geomGuide) {
	}
}
