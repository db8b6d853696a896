package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomColorList;

/**
 * Serves as the custom colour list during DrawingML import, but addCustClr drops every colour
 * passed in, so no colours are gathered here.
 */
public class DrawingMLImportCTCustomColorList extends DrawingMLImportObject implements	IDrawingMLImportCTCustomColorList {
	
	/**
	 * With no collection, null, duplicate or repeated colours all leave the object in the same
	 * state.
	 */
	public DrawingMLImportCTCustomColorList(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomColorList#addCustClr(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomColor)
	 */
	@Override
	public void addCustClr(IDrawingMLImportCTCustomColor value) {
		// ignore
	}

}
