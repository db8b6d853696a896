package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * <p>
 * Java class for EG_ColorChoice complex type.
 */
public abstract interface IDrawingMLImportEGColorChoice extends IDrawingMLImportObject {

	/**
	 * Sets the value of the srgbClr property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSRgbColor} 
	 *            
	 */
	public abstract void setSrgbClr(IDrawingMLImportCTSRgbColor value);

	/**
	 * Sets the value of the scrgbClr property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScRgbColor} 
	 *            
	 */
	public abstract void setScrgbClr(IDrawingMLImportCTScRgbColor value);

	/**
	 * Sets the value of the hslClr property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHslColor} 
	 *            
	 */
	public abstract void setHslClr(IDrawingMLImportCTHslColor value);

	/**
	 * Sets the value of the sysClr property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSystemColor} 
	 *            
	 */
	public abstract void setSysClr(IDrawingMLImportCTSystemColor value);

	/**
	 * Sets the value of the schemeClr property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSchemeColor} 
	 *            
	 */
	public abstract void setSchemeClr(IDrawingMLImportCTSchemeColor value);

	/**
	 * Sets the value of the prstClr property.
	 * 
	 * @param value
	 *            allowed object is {@link com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetColor} 
	 *            
	 */
	public abstract void setPrstClr(IDrawingMLImportCTPresetColor value);

}
