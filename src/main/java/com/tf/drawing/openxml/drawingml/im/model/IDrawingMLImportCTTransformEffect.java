package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

/**
 * <p>
 * Java class for CT_TransformEffect complex type.
 */
public abstract interface IDrawingMLImportCTTransformEffect extends IDrawingMLImportObject{


	/**
	 * Sets the value of the sx property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage}
	 *            
	 */
	public abstract void setSx(DrawingMLSTPercentage value);

	/**
	 * Sets the value of the sy property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage}
	 *            
	 */
	public abstract void setSy(DrawingMLSTPercentage value);

	/**
	 * Sets the value of the kx property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedAngle}
	 *            
	 */
	public abstract void setKx(DrawingMLSTFixedAngle value);

	/**
	 * Sets the value of the ky property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedAngle}
	 *            
	 */
	public abstract void setKy(DrawingMLSTFixedAngle value);

	/**
	 * Sets the value of the tx property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate}
	 *            
	 */
	public abstract void setTx(DrawingMLSTCoordinate value);

	/**
	 * Sets the value of the ty property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate}
	 *            
	 */
	public abstract void setTy(DrawingMLSTCoordinate value);

}
