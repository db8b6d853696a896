/*
 * Import object for a gradient stop list whose addGs ignores each stop it receives, so nothing is
 * gathered no matter how many stops, or nulls, are added. The gradient fill properties class
 * likewise ignores a list given to setGsLst.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStopList;

/**
 * <p>Blank Implementation for the IDrawingMLImportCTGradientStopList. <p>
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStopList
 */
public class DrawingMLImportCTGradientStopList extends DrawingMLImportObject implements IDrawingMLImportCTGradientStopList {

	/**
	 * Constructor 
	 * @param importObjectFactory import object factory
	 * @param objectLinker import object linker
	 */
	public DrawingMLImportCTGradientStopList(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		// Only hands the factory and linker to the superclass.
		super(importObjectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStopList#addGs(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientStop)
	 */
	public void addGs(IDrawingMLImportCTGradientStop importCTGradientStop) {

	}
}
