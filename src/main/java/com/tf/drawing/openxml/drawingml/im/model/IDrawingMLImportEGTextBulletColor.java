package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * <p>
 * Java class for EG_TextBulletColor complex type.
 */
public abstract interface IDrawingMLImportEGTextBulletColor extends IDrawingMLImportObject {

	/**
	 * Sets the value of the buClrTx property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletColorFollowText} 
	 *            
	 */
	public abstract void setBuClrTx(IDrawingMLImportCTTextBulletColorFollowText value);

	/**
	 * Sets the value of the buClr property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor} 
	 *            
	 */
	public abstract void setBuClr(IDrawingMLImportCTColor value);

}
