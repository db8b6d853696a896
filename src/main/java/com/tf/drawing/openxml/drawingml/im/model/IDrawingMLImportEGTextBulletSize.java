package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * <p>
 * Java class for EG_TextBulletSize complex type.
 */
public abstract  interface IDrawingMLImportEGTextBulletSize extends IDrawingMLImportObject {

	/**
	 * Sets the value of the buSzTx property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizeFollowText} 
	 *            
	 */
	public abstract void setBuSzTx(IDrawingMLImportCTTextBulletSizeFollowText value);

	/**
	 * Sets the value of the buSzPct property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizePercent} 
	 *            
	 */
	public abstract void setBuSzPct(IDrawingMLImportCTTextBulletSizePercent value);

	/**
	 * Sets the value of the buSzPts property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBulletSizePoint} 
	 *            
	 */
	public abstract void setBuSzPts(IDrawingMLImportCTTextBulletSizePoint value);

}
