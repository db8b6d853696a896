package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * <p>
 * Java class for EG_ShadeProperties complex type.
 */
public abstract interface IDrawingMLImportEGShadeProperties extends IDrawingMLImportObject {

	/**
	 * Sets the value of the lin property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLinearShadeProperties} 
	 *            
	 */
	public abstract void setLin(IDrawingMLImportCTLinearShadeProperties value);

	/**
	 * Sets the value of the path property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPathShadeProperties} 
	 *            
	 */
	public abstract void setPath(IDrawingMLImportCTPathShadeProperties value);

}
