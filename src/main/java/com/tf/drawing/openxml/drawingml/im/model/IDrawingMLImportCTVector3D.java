package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;

/**
 * <p>
 * Java class for CT_Vector3D complex type.
 */
public abstract interface IDrawingMLImportCTVector3D  extends IDrawingMLImportObject {

	/**
	 * Sets the value of the dx property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate}
	 * 
	 */
	public abstract void setDx(DrawingMLSTCoordinate value);

	/**
	 * Sets the value of the dy property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate}
	 *            
	 */
	public abstract void setDy(DrawingMLSTCoordinate value);

	/**
	 * Sets the value of the dz property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate}
	 *            
	 */
	public abstract void setDz(DrawingMLSTCoordinate value);

}
