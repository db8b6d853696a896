package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * <p>
 * Java class for EG_TextRun complex type.
 */
public abstract interface IDrawingMLImportEGTextRun extends IDrawingMLImportObject {

	/**
	 * Sets the value of the r property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRegularTextRun} 
	 *            
	 */
	public abstract void setR(IDrawingMLImportCTRegularTextRun value);

	/**
	 * Sets the value of the br property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextLineBreak} 
	 *            
	 */
	public abstract void setBr(IDrawingMLImportCTTextLineBreak value);

	/**
	 * Sets the value of the fld property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextField} 
	 *            
	 */
	public abstract void setFld(IDrawingMLImportCTTextField value);

}
