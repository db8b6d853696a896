package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * <p>
 * Java class for EG_TextUnderlineLine complex type.
 */
public abstract  interface IDrawingMLImportEGTextUnderlineLine extends IDrawingMLImportObject {

	/**
	 * Sets the value of the uLnTx property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineLineFollowText} 
	 *            
	 */
	public abstract void setULnTx(IDrawingMLImportCTTextUnderlineLineFollowText value);

	/**
	 * Sets the value of the uLn property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineProperties} 
	 *            
	 */
	public abstract void setULn(IDrawingMLImportCTLineProperties value);

}
