package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * <p>
 * Java class for EG_TextUnderlineFill complex type.
 */
public abstract interface IDrawingMLImportEGTextUnderlineFill extends IDrawingMLImportObject {	

	/**
	 * Sets the value of the uFillTx property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineFillFollowText} 
	 *            
	 */
	public abstract void setUFillTx(IDrawingMLImportCTTextUnderlineFillFollowText value);

	/**
	 * Sets the value of the uFill property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineFillGroupWrapper} 
	 *            
	 */
	public abstract void setUFill(IDrawingMLImportCTTextUnderlineFillGroupWrapper value);

}
