package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGeomGuideName;

/**
 * <p>
 * Java class for CT_XYAdjustHandle complex type.
 */
public abstract interface IDrawingMLImportCTXYAdjustHandle  extends IDrawingMLImportObject {

	/**
	 * Sets the value of the pos property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D} 
	 */
	public abstract void setPos(IDrawingMLImportCTAdjPoint2D value);

	/**
	 * Sets the value of the gdRefX property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGeomGuideName}
	 *            
	 */
	public abstract void setGdRefX(DrawingMLSTGeomGuideName value);

	/**
	 * Sets the value of the minX property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate}
	 *            
	 */
	public abstract void setMinX(DrawingMLSTAdjCoordinate value);

	/**
	 * Sets the value of the maxX property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate}
	 *            
	 */
	public abstract void setMaxX(DrawingMLSTAdjCoordinate value);

	/**
	 * Sets the value of the gdRefY property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGeomGuideName}
	 *            
	 */
	public abstract void setGdRefY(DrawingMLSTGeomGuideName value);

	/**
	 * Sets the value of the minY property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate}
	 *            
	 */
	public abstract void setMinY(DrawingMLSTAdjCoordinate value);

	/**
	 * Sets the value of the maxY property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate}
	 *            
	 */
	public abstract void setMaxY(DrawingMLSTAdjCoordinate value);

}
