package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * <p>
 * Java class for EG_TextBulletTypeface complex type.
 */
public abstract interface IDrawingMLImportEGTextBulletTypeface extends IDrawingMLImportObject{

	/**
	 * Sets the value of the buFontTx property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletTypefaceFollowText} 
	 *            
	 */
	public abstract void setBuFontTx(IDrawingMLImportCTTextBulletTypefaceFollowText value);

	/**
	 * Sets the value of the buFont property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextFont} 
	 *            
	 */
	public abstract void setBuFont(IDrawingMLImportCTTextFont value);

}
