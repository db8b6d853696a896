package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * <p>
 * Java class for EG_Geometry complex type.
 */
public abstract  interface IDrawingMLImportEGGeometry extends IDrawingMLImportObject {

	/**
	 * Sets the value of the custGeom property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomGeometry2D} 
	 *            
	 */
	public abstract void setCustGeom(IDrawingMLImportCTCustomGeometry2D value);

	/**
	 * Sets the value of the prstGeom property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetGeometry2D} 
	 *            
	 */
	public abstract void setPrstGeom(IDrawingMLImportCTPresetGeometry2D value);

}
