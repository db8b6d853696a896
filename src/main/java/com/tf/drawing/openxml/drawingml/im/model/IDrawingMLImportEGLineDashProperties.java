package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * <p>
 * Java class for EG_LineDashProperties complex type.
 */
public abstract interface IDrawingMLImportEGLineDashProperties extends IDrawingMLImportObject {

	/**
	 * Sets the value of the prstDash property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetLineDashProperties} 
	 *            
	 */
	public abstract void setPrstDash(IDrawingMLImportCTPresetLineDashProperties value);

	/**
	 * Sets the value of the custDash property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDashStopList} 
	 *            
	 */
	public abstract void setCustDash(IDrawingMLImportCTDashStopList value);

}
