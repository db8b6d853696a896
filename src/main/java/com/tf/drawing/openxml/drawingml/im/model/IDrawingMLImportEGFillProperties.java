package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * <p>
 * Java class for EG_FillProperties complex type.
 */
public abstract  interface IDrawingMLImportEGFillProperties extends IDrawingMLImportObject {

	/**
	 * Sets the value of the noFill property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNoFillProperties} 
	 *            
	 */
	public abstract void setNoFill(IDrawingMLImportCTNoFillProperties value);

	/**
	 * Sets the value of the solidFill property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSolidColorFillProperties} 
	 *            
	 */
	public abstract void setSolidFill(IDrawingMLImportCTSolidColorFillProperties value);

	/**
	 * Sets the value of the gradFill property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGradientFillProperties} 
	 *            
	 */
	public abstract void setGradFill(IDrawingMLImportCTGradientFillProperties value);

	/**
	 * Sets the value of the blipFill property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties} 
	 *            
	 */
	public abstract void setBlipFill(IDrawingMLImportCTBlipFillProperties value);

	/**
	 * Sets the value of the pattFill property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPatternFillProperties} 
	 *            
	 */
	public abstract void setPattFill(IDrawingMLImportCTPatternFillProperties value);

	/**
	 * Sets the value of the grpFill property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGroupFillProperties} 
	 *            
	 */
	public abstract void setGrpFill(IDrawingMLImportCTGroupFillProperties value);

}
