/*
 * Acts as the effect style list during DrawingML import, but addEffectStyle drops every item it
 * receives, so no style items are collected here.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectStyleItem;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectStyleList;

/**
 * Since nothing is stored, adding null, the same item twice or items in any order leaves the
 * object unchanged.
 */
public class DrawingMLImportCTEffectStyleList extends DrawingMLImportObject implements IDrawingMLImportCTEffectStyleList {
	
	public DrawingMLImportCTEffectStyleList(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectStyleList#addEffectStyle(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectStyleItem)
	 */
	@Override
	public void addEffectStyle(IDrawingMLImportCTEffectStyleItem value) {
		//ignore
	}

}
