package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * <p>
 * Java class for EG_TextAutofit complex type.
 */
public abstract interface IDrawingMLImportEGTextAutofit extends IDrawingMLImportObject {

	/**
	 * Sets the value of the noAutofit property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextNoAutofit} 
	 *            
	 */
	public abstract void setNoAutofit(IDrawingMLImportCTTextNoAutofit value);

	/**
	 * Sets the value of the normAutofit property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextNormalAutofit} 
	 *            
	 */
	public abstract void setNormAutofit(IDrawingMLImportCTTextNormalAutofit value);

	/**
	 * Sets the value of the spAutoFit property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextShapeAutofit} 
	 *            
	 */
	public abstract void setSpAutoFit(IDrawingMLImportCTTextShapeAutofit value);

}
