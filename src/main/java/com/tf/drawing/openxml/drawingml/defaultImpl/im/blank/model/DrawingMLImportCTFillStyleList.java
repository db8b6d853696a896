/*
 * Import object for a fill style list that drops every entry: addEGFillProperties ignores its
 * argument, so nothing is collected, merged or passed to the linker. Any number of calls,
 * including null, leaves the object unchanged.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;

/**
 * <p>Blank Implementation for the IDrawingMLImportCTFillStyleList. <p>
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillStyleList
 */
public class DrawingMLImportCTFillStyleList extends DrawingMLImportObject implements IDrawingMLImportCTFillStyleList {

	/**
	 * The factory and linker go to the superclass; nothing in this class reads them back.
	 */
	public DrawingMLImportCTFillStyleList(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillStyleList#addEGFillProperties(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties)
	 */
	public void addEGFillProperties(IDrawingMLImportEGFillProperties egFillProperties) {

	}
}
