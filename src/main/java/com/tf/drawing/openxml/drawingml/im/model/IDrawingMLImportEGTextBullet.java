package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * <p>
 * Java class for EG_TextBullet complex type.
 */
public abstract interface IDrawingMLImportEGTextBullet extends IDrawingMLImportObject {

	/**
	 * Sets the value of the buNone property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextNoBullet} 
	 *            
	 */
	public abstract void setBuNone(IDrawingMLImportCTTextNoBullet value);

	/**
	 * Sets the value of the buAutoNum property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextAutonumberBullet} 
	 *            
	 */
	public abstract void setBuAutoNum(IDrawingMLImportCTTextAutonumberBullet value);

	/**
	 * Sets the value of the buChar property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharBullet} 
	 *            
	 */
	public abstract void setBuChar(IDrawingMLImportCTTextCharBullet value);

	/**
	 * Sets the value of the buBlip property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBlipBullet} 
	 *            
	 */
	public abstract void setBuBlip(IDrawingMLImportCTTextBlipBullet value);

}
