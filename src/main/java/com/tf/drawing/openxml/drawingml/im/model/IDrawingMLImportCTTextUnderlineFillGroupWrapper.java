package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * <p>
 * Java class for CT_TextUnderlineFillGroupWrapper complex type.
 */
public abstract interface IDrawingMLImportCTTextUnderlineFillGroupWrapper extends IDrawingMLImportObject{

	/**
	 * Sets the value of the egFillProperties property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties} 
	 */
	public abstract void setEGFillProperties(IDrawingMLImportEGFillProperties value);
}
