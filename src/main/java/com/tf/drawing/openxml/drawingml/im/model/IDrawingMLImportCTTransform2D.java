package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;

/**
 * <p>
 * Java class for CT_Transform2D complex type.
 */
public abstract interface IDrawingMLImportCTTransform2D extends IDrawingMLImportObject{


	/**
	 * Sets the value of the off property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPoint2D} 
	 */
	public abstract void setOff(IDrawingMLImportCTPoint2D value);

	/**
	 * Sets the value of the ext property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveSize2D} 
	 */
	public abstract void setExt(IDrawingMLImportCTPositiveSize2D value);

	/**
	 * Sets the value of the rot property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle}
	 *            
	 */
	public abstract void setRot(DrawingMLSTAngle value);

	/**
	 * Sets the value of the flipH property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean} 
	 */
	public abstract void setFlipH(Boolean value);

	/**
	 * Sets the value of the flipV property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean} 
	 */
	public abstract void setFlipV(Boolean value);

}
