package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * <p>
 * Java class for EG_Text3D complex type.
 */
public abstract interface IDrawingMLImportEGText3D extends IDrawingMLImportObject {

	/**
	 * Sets the value of the sp3d property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShape3D} 
	 *            
	 */
	public abstract void setSp3d(IDrawingMLImportCTShape3D value);

	/**
	 * Sets the value of the flatTx property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFlatText} 
	 *            
	 */
	public abstract void setFlatTx(IDrawingMLImportCTFlatText value);

}
