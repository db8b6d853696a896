/*
 * Acts as the list of connection sites during DrawingML import, but addCxn drops each site it is
 * given, so the sites are not kept anywhere in this object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSite;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSiteList;

/**
 * With no collection here, adding null, adding the same site twice or adding none at all give the
 * same end state.
 */
public class DrawingMLImportCTConnectionSiteList extends DrawingMLImportObject implements	IDrawingMLImportCTConnectionSiteList {
	
	public DrawingMLImportCTConnectionSiteList(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSiteList#addCxn(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSite)
	 */
	@Override
	public void addCxn(IDrawingMLImportCTConnectionSite value) {
		// ignore
	}

}
