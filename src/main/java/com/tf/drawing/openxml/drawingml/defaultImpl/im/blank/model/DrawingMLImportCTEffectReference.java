/*
 * Receives the reference string of an effect reference during DrawingML import and discards it, so
 * the reference is never kept.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectReference;

/**
 * With no fields, setRef leaves the object unchanged for any string, including null or empty.
 */
public class DrawingMLImportCTEffectReference extends DrawingMLImportObject implements IDrawingMLImportCTEffectReference {

	public DrawingMLImportCTEffectReference(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectReference#setRef(java.lang.String)
	 */
	@Override
	public void setRef(String value) {
		// ignore
	}

}
