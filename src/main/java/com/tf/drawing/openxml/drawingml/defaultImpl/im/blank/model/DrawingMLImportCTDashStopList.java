package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDashStop;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDashStopList;

/**
 * Acts as the dash stop list during DrawingML import, but addDs drops each stop it is given, so no
 * stops are collected.
 */
public class DrawingMLImportCTDashStopList extends DrawingMLImportObject implements	IDrawingMLImportCTDashStopList {
	
	/**
	 * Since nothing is stored, adding null, the same stop twice or stops in any order leaves this
	 * object unchanged.
	 */
	public DrawingMLImportCTDashStopList(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDashStopList#addDs(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDashStop)
	 */
	@Override
	public void addDs(IDrawingMLImportCTDashStop value) {
		// ignore		
	}

}
