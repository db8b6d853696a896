package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

/**
 * Receives a custom colour's colour choice and name during DrawingML import and keeps neither, so
 * the colour adds nothing to the imported result.
 */
public class DrawingMLImportCTCustomColor extends DrawingMLImportObject implements IDrawingMLImportCTCustomColor {
	
	/**
	 * No fields are declared, so setEGColorChoice and setName leave the object unchanged for any
	 * argument, null included, and in any call order.
	 */
	public DrawingMLImportCTCustomColor(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomColor#setEGColorChoice(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice)
	 */
	@Override
	public void setEGColorChoice(IDrawingMLImportEGColorChoice value) {
		// ignore
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomColor#setName(java.lang.String)
	 */
	@Override
	public void setName(String value) {
		// ignore
	}

}
