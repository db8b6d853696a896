package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

/**
 * <p>
 * Java class for CT_TintEffect complex type.
 */
public abstract interface IDrawingMLImportCTTintEffect extends IDrawingMLImportObject {

	/**
	 * Sets the value of the hue property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle}
	 *            
	 */
	public abstract void setHue(DrawingMLSTPositiveFixedAngle value);

	/**
	 * Sets the value of the amt property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedPercentage}
	 *            
	 */
	public abstract void setAmt(DrawingMLSTFixedPercentage value);
}
